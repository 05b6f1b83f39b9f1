#!/usr/bin/env python3
"""Recomputes the pom's list of source files left out of the compile: compiles everything with javac,
drops each file that has errors, and repeats until the rest compiles. Run after `mvn -Pall compile`
has filled the build dir (R, AAR classes, Kotlin classes).  Usage: tools/leftout.py <build dir>"""
import os, re, subprocess, sys
out = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target-all')
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ALWAYS = ('com/solretix/a/', 'com/solretix/shared/cs/userinterfaces/')
cpfile = out + '/cp.txt'
subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], check=True)
cp = out + '/classes:' + open(cpfile).read().strip()
def walk(d):
    return [os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.java')]
main = [f for f in walk('src/main/java') if not any(a in f for a in ALWAYS)]
fixed = walk('stubs/java') + walk(out + '/generated-sources/r')
left = set()
while True:
    files = [f for f in main if f not in left]
    open(out + '/files.txt', 'w').write('\n'.join(fixed + files))
    r = subprocess.run(['javac', '-proc:none', '-implicit:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                        '-d', out + '/leftout-classes', '-cp', cp, '@' + out + '/files.txt'], capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0 and not bad:
        break
    own = {b for b in bad if b.startswith('src/main/java/')}
    if not own:
        sys.exit('errors outside src/main/java:\n' + r.stderr[:5000])
    left |= own
    print(f'{len(left)} left out', file=sys.stderr)
lines = ''.join(f'            <exclude>{f[len("src/main/java/"):]}</exclude>\n' for f in sorted(left))
pom = open('pom.xml').read()
pom = re.sub(r'(<!--LEFT-OUT-->\n)(.*?)(          </excludes>)', lambda m: m.group(1) + lines + m.group(3), pom, count=1, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(left)} of {len(main)} files left out')

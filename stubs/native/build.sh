#!/usr/bin/env bash
# Stand-in for the missing native library native-lib: builds libnative-lib.so from native-lib.c with gcc for this
# machine and copies native-lib.properties beside it, where the library reads its values. Usage: build.sh <output dir>
set -euo pipefail
out=${1:?usage: build.sh <output dir>}
here=$(cd "$(dirname "$0")" && pwd)
jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/libnative-lib.so" "$here/native-lib.c" -ldl
cp "$here/native-lib.properties" "$out/"

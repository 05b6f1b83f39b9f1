#!/usr/bin/env bash
# Compiles every source file, the left-out ones too (profile "all"), into a build dir of your choice
# (not target/, so several builds can run at once), and prints the compiler errors.
# Usage: tools/compile-all.sh [build dir]      e.g. tools/compile-all.sh /tmp/build-me
dir=${1:-$PWD/target-all}
cd "$(dirname "$0")/.." && mvn -B -o -q -Dstyle.color=never -Pall -Dbuild.dir="$dir" compile 2>&1 | grep -E '\[(ERROR|WARNING)\].*\.(java|kt)|^ERROR|error:|FAIL|Failed to execute' | sed "s#$PWD/##"

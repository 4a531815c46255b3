#!/usr/bin/env bash
# Builds each stand-in native library stubs/native/<name>.c into <out>/lib<name>.so (JNI).
# Usage: tools/native.sh <java.home> <out>
set -euo pipefail
mkdir -p "$2"
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -Wall -I"$1/include" -I"$1/include/linux" -o "$2/lib$n.so" "$c"
done

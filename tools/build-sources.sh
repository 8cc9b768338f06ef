#!/usr/bin/env bash
# Copies src/main/java and stubs/ into $1, less the files named in tools/excluded-sources.txt
# (paths relative to the project root, one a line; '#' starts a comment). javac and kotlinc
# both compile that copy, so a file that does not compile yet stays out of the build by name.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
rm -rf "$out"; mkdir -p "$out"
list="$root/tools/excluded-sources.txt"
for src in src/main/java stubs; do
  [ -d "$root/$src" ] || continue
  (cd "$root/$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) -print) | while read -r f; do
    f=${f#./}
    if [ -f "$list" ] && grep -qxF "$src/$f" "$list"; then continue; fi
    mkdir -p "$out/$(dirname "$f")"
    cp "$root/$src/$f" "$out/$f"
  done
done

#!/usr/bin/env bash
# Source step of the Maven build: copies what compiles into target/build-src so that no file named in
# the build list (build-list.txt, one path a line) is compiled, not even through javac's -sourcepath.
#   main/    src/main/java and stubs/ (but stubs/backend and stubs/terminal), less the build list
#   kapt/    the Room sources (data/): Maven's source directory, seen by kapt, kotlinc and javac
#   servers/ stubs/backend and stubs/terminal, the stand-in servers, for the test class path
# Usage: prepare-sources.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1; out=$2/build-src
cd "$base"
list=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build-list.txt 2>/dev/null | sort -u > "$list" || true
rm -rf "$out"; mkdir -p "$out/main" "$out/kapt" "$out/servers"
copy() { # file destroot relpath
  mkdir -p "$2/$(dirname "$3")"; cp -p "$1" "$2/$3"
}
{ find src/main/java -type f \( -name '*.java' -o -name '*.kt' \); [ -d stubs ] && find stubs -type f \( -name '*.java' -o -name '*.kt' \); true; } \
  | sort | comm -23 - "$list" | while read -r f; do
  case "$f" in
    src/main/java/com/garlafen/riderapp/transport/data/*) rel=${f#src/main/java/}; copy "$f" "$out/kapt" "$rel";;
    src/main/java/*) rel=${f#src/main/java/}; copy "$f" "$out/main" "$rel";;
    stubs/backend/*|stubs/terminal/*) copy "$f" "$out/servers" "${f#stubs/}";;
    stubs/*) copy "$f" "$out/main" "${f#stubs/*/}";;
  esac
done
rm -f "$list"
echo "prepare-sources: $(find "$out/main" -type f | wc -l) main files, $(cat build-list.txt 2>/dev/null | grep -c . || true) listed"

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml); can also be run by hand.
# Usage: tools/android-res.sh <project basedir> <build directory> <java.home>
#
# 1. unpacks every AAR that maven-dependency-plugin:copy-dependencies put into
#    <build>/aar-files/<scope>/  (the dependency plugin itself cannot unpack .aar:
#    "No such archiver: 'aar'") into <build>/aars/<name>/ or <build>/test-aars/<name>/
# 2. extracts their classes.jar (and libs/*.jar) into <build>/classes (main scopes) or
#    <build>/test-classes (test scope): the one place both javac and surefire read
# 3. runs Debian's aapt over the app's res plus every AAR's res:
#      <build>/generated-sources/r/**/R.java  app R + one R per library package that has resources
#      <build>/resources.ap_                  binary resources, read by Robolectric (binary mode)
set -euo pipefail
BASE="$1"
OUT="$2"
JAR="$3/bin/jar"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
shopt -s nullglob

# unzip ZIP DIR: Debian's unzip when present (fast), else the JDK's jar tool (one JVM per call, ~5 s in all)
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
# $1 = directory of .aar files, $2 = where to unpack each, $3 = where their classes go
unpack_aars() {
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    local dir="$2/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$3"
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
for scope in compile provided runtime system; do
  unpack_aars "$OUT/aar-files/$scope" "$OUT/aars" "$OUT/classes"
done
unpack_aars "$OUT/aar-files/test" "$OUT/test-aars" "$OUT/test-classes"

# Every library with resources gets an -S (overlay) and an R class of its own (--extra-packages).
# Order of -S = priority: the app's res first, then the libraries.
LIB_RES=()
LIB_PKGS=()
for dir in "$OUT"/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    LIB_RES+=(-S "${dir}res")
    LIB_PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
EXTRA=()
[ ${#LIB_PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${LIB_PKGS[*]}")")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${LIB_RES[@]}" \
  "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  "${EXTRA[@]}" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_"

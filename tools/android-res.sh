#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK here): unpacks the AARs that Maven resolved,
# puts their classes on the class path (target/classes), runs Debian's aapt (v1) over the app's and the
# AARs' res, writes the R classes of the app and of each library package, and tells Robolectric where
# the manifest and the resource APK are.
# Usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE EXTRA_PACKAGES FRAMEWORK_RES_APK
set -euo pipefail
base=$1; out=$2; pkg=$3; extra=$4; fw=$5
main_list=$out/aar-main.txt; all_list=$out/aar-all.txt
manifest=$base/src/main/AndroidManifest.xml
stamp=$out/android-res.stamp
mkdir -p "$out"

state=$( { echo "$pkg $extra"; cat "$main_list" "$all_list"; find "$base/src/main/res" "$base/src/main/assets" "$manifest" "$base/tools" \
  -type f -printf "%p %T@ %s\n" 2>/dev/null || true; } | sort | sha1sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$state" ] && [ -f "$out/app-resources.ap_" ]; then
  echo "android-res: up to date"; exit 0
fi

rm -rf "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/aapt" "$out/aapt-ids" "$out/aapt-symbols"
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/aapt" "$out/aapt-ids/res/values" "$out/aapt-symbols"

split() { tr ':' '\n' < "$1" | sed '/^\s*$/d'; }
unpack() { # aar dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
classes_into() { # jar dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -x 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null || true
  else (cd "$2" && jar xf "$1" && rm -f META-INF/MANIFEST.MF); fi
}
main_aars=$(split "$main_list")
res_dirs=()
for aar in $(split "$all_list"); do
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  mkdir -p "$dir"; unpack "$aar" "$dir"
  dest=$out/test-classes
  if grep -qxF "$aar" <<<"$main_aars"; then dest=$out/classes; res_dirs+=("$dir/res"); fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && classes_into "$j" "$dest"; done
done

# aapt v1 fixes of library res: <id name=x/>, format= on android: attrs in styleables, @id used before @+id.
for d in "${res_dirs[@]}"; do
  [ -d "$d" ] || continue
  find "$d" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g'
done
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { for d in "$base/src/main/res" "${res_dirs[@]}"; do [ -d "$d" ] && grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d" --include='*.xml' || true; done; } \
    | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/aapt-ids/res/values/ids.xml"

args=(package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res")
for d in "${res_dirs[@]}"; do [ -d "$d" ] && args+=(-S "$d"); done
args+=(-S "$out/aapt-ids/res")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
args+=(-I "$fw" --extra-packages "$extra" -J "$out/generated-sources/aapt" --output-text-symbols "$out/aapt-symbols" -F "$out/app-resources.ap_")
aapt "${args[@]}"

# R of each library package, with the app's values, as the Android build writes them.
java "$base/tools/LibraryR.java" "$out/aapt-symbols/R.txt" "$out/generated-sources/aapt" "$out"/aar/*/

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/app-resources.ap_
android_custom_package=$pkg
PROPS
echo "$state" > "$stamp"
echo "android-res: done"

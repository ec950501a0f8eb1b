#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied to TARGET_DIR/aar-files: their classes go
# into TARGET_DIR/classes (Maven puts no AAR on a class path). Then makes R.java for the app and
# for every AAR, the resource apk, and the test_config.properties through which Robolectric finds
# them. Usage: aars.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
for file in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
done
res=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# aapt v1 reads neither of these forms.
{ grep -rlE '<id name=|<attr name="android:lStar"/>' "$target"/aar/*/res/values* || true; } | xargs -r sed -i \
  -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d'
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=at.solmebex.bigtimer
PROPS

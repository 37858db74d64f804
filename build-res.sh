#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that pom.xml copied into target/aar, puts
# their classes on the main and test classpaths, merges the app's and the libraries' res/ with
# Debian's aapt into R.java and one resource apk, and writes Robolectric's test_config.properties.
# Arguments: project dir, build dir.
set -eo pipefail
base=$1; target=$2
aar=$target/aar
res=(); pkgs=''
for kind in main test; do
  [ $kind = main ] && cls=$target/classes || cls=$target/test-classes
  mkdir -p "$cls"
  for a in "$aar/$kind"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$cls" && jar xf "$j")
    done
    if [ $kind = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "${pkgs#:}"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=unit.converter.calculator.conversion\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

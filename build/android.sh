#!/usr/bin/env bash
# Puts the Android libraries on the class path and makes R: unpacks each AAR's classes.jar (and
# each plain jar) into target/classes, compiles the app's res/ with every AAR's res/ through aapt,
# and tells Robolectric where the compiled resources are.
set -euo pipefail
base=$(pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/exploded"

unpack() { # unpack <file> <class folder>
  local f=$1 out=$2 d="$t/exploded/$(basename "$1")"
  case "$f" in
    *.jar) unzip -qo "$f" -d "$out" -x 'META-INF/*' ;;
    *.aar)
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
      fi ;;
  esac
}

res=(); pkgs=()
for f in "$t"/aar/*; do unpack "$f" "$t/classes"; done
for f in "$t"/aar-test/*; do unpack "$f" "$t/test-classes"; done

manifest="$base/src/main/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.calvonia.audio
PROPS

#!/usr/bin/env bash
# Links the app's resources with those of every AAR (R classes and resources.ap_), puts each AAR's
# classes on the class path (target/classes) and points Robolectric at the result.
set -euo pipefail
target=$1
root=$(dirname "$0")
res=() pkgs=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "$file")
  [ -f "$aar/classes.jar" ] && (cd "$target" && mkdir -p classes && cd classes && jar xf "$aar/classes.jar")
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath "$root/src/main/AndroidManifest.xml")
android_custom_package=com.synelio.android.quickshortcut
PROPS

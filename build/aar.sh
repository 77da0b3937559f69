#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, links the app's resources with theirs through aapt (R classes and
# resources.ap_), puts the AARs' classes on the class paths and writes Robolectric's test config.
# Usage: build/aar.sh <build folder>   (Maven runs it in generate-sources)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar"
res_args=() packages=()
unpack() { # aar, classes folder, "res" where its resources are linked
  local aar=$1 dest="$out/aar/$(basename "$1" .aar)"
  if [ ! -d "$dest" ]; then
    mkdir -p "$dest" && (cd "$dest" && jar xf "$aar")
    # aapt reads neither of these aapt2-only forms
    if [ -d "$dest/res" ]; then
      find "$dest/res" -path '*/values*' -name '*.xml' | xargs -r perl -0pi -e \
        's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:[^"]*")/$1 $2/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g'
    fi
  fi
  for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
  rm -rf "$2/META-INF"
  if [ "${3:-}" = res ] && [ -d "$dest/res" ]; then
    res_args+=(-S "$dest/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$out"/aars/main/*.aar; do unpack "$aar" "$out/classes" res; done
for aar in "$out"/aars/test/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ixvadex.putdownphone
CONF

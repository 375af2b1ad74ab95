#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of the unpacked AARs on the class path and
# makes R for the app and for each library, with the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=res
# each AAR is unpacked once into a folder of its own
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  d=${aar%.aar}/
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
done
for d in $t/aars/*/; do
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -d "$d"res ]; then res+=(-S "$d"res); fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)
done
for d in $t/test-aars/*/; do
  unzip -qo "$d"classes.jar -d $t/test-classes
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  -J $t/generated-sources/r -F $t/app-resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=
android_resource_apk=$PWD/$t/app-resources.apk
android_custom_package=valbevex.songs.video
END

#!/usr/bin/env bash
# The Android resource step of the Maven build (exec-maven-plugin, generate-sources):
# unpacks the AARs (classes into target/classes), jetifies the libraries built on the old support library,
# runs Debian's aapt over the app's and the AARs' resources, writes the R classes and Robolectric's test config.
# Usage: tools/android-res.sh <android-all.jar> <asm.jar:asm-commons.jar>
set -euo pipefail
ALL=$1; ASM=$2
T=target; A=$T/aars; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. AARs: unpack each once; its classes (and libs/*.jar) go into target/classes.
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$A/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -p "$j" | grep -ac 'android/support/' >/dev/null; then
      java -cp "$ASM" tools/Jetify.java "$j" "$j.jetified" && mv "$j.jetified" "$j"
    fi
    unzip -qo "$j" -d "$T/classes"
  done
  python3 tools/aar-res.py rewrite "$d"
  touch "$d/.done"
done

# 2. android-ext.apk: the public framework resources newer than Debian's framework-res (API 29), with their real ids.
if [ ! -f "$T/android-ext/android-ext.apk" ]; then
  python3 tools/aar-res.py ext "$ALL" "$FW" "$T/android-ext"
  aapt package -f -x -M "$T/android-ext/AndroidManifest.xml" -S "$T/android-ext/res" -F "$T/android-ext/android-ext.apk"
fi

# 3. One aapt run: the app first, then every AAR with resources.
args=(-S src/main/res)
for d in "$A"/*/; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "${d%/}/res"); done
[ -d src/main/assets ] && args+=(-A src/main/assets)
for d in "$A"/*/; do [ -d "$d/assets" ] && args+=(-A "${d%/}/assets"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$FW" -I "$T/android-ext/android-ext.apk" \
  --extra-packages cn.renlenor.fcore:com.valmevik.ntadsdk \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_" 2>&1 \
  | grep -v -e 'entry count inconsistent' -e 'Package not found for resource' -e 'is beyond type entryCount' || true
[ -f "$T/resources.ap_" ] && [ "$T/resources.ap_" -nt src/main/AndroidManifest.xml ] || { echo "aapt failed" >&2; exit 1; }

# 4. Each library's own R, with the final ids.
python3 tools/aar-res.py rclasses "$A" "$T/R.txt" "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.rallelix.handwriteime
PROPS

#!/bin/bash
# Unpacks the AARs onto the class path and makes R with Debian's aapt (Maven puts no AAR on a class path).
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FWRES=$4; EXTRA_R=${5:-}   # EXTRA_R: more R packages, colon-separated
AARS=$T/aars; TAARS=$T/test-aars
rm -rf $AARS $TAARS; mkdir -p $AARS $TAARS
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); mkdir -p $AARS/$n; unzip -qo $f -d $AARS/$n; done
for f in $T/test-aar-files/*.aar; do n=$(basename $f .aar); [ -d $AARS/$n ] && continue; mkdir -p $TAARS/$n; unzip -qo $f -d $TAARS/$n; done
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
# old aapt reads <id name="x"/> only as <item type="id" name="x"/>
fix_ids() { { grep -rlE '<id name=' "$1" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'; }
for d in $AARS/*/; do
  [ -d $d/res ] && fix_ids $d/res
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
for d in $TAARS/*/; do
  [ -d "$d" ] || continue
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/test-aar-classes
done
S=(); P=()
for d in $AARS/*/; do
  [ -d $d/res ] || continue
  S+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && P+=($p)
done
RES=(); [ -d $BASE/src/main/res ] && RES=(-S $BASE/src/main/res)
ASSETS=(); [ -d $BASE/src/main/assets ] && ASSETS=(-A $BASE/src/main/assets)
XP=$(IFS=:; echo "${P[*]}")${EXTRA_R:+:$EXTRA_R}
aapt package -f -m --auto-add-overlay \
  -M $BASE/src/main/AndroidManifest.xml "${RES[@]}" "${S[@]}" "${ASSETS[@]}" \
  -I $FWRES -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$XP"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=${ASSETS[1]:-$T/assets}
android_custom_package=$PKG
EOP

#!/bin/bash
set -euo pipefail
base=$1; appPkg=$2; extraPkgs=${3:-}
t=$base/target; aars=$t/aar; gen=$t/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $t/classes $gen $t/test-classes/com/android/tools
for a in $aars/*.aar; do rm -rf ${a%.aar}; unzip -qo $a -d ${a%.aar}; done
# AAR values.xml were merged for aapt2; make them aapt(1)-readable
find $aars -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
for d in $aars/*/; do
  out=$t/classes; case $d in */androidx.test.*) out=$t/test-classes;; esac
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
# priority: app res, material, appcompat, rest (the first -S wins)
dirs=($base/src/main/res); pkgs=()
for d in $(ls -d $aars/*.material.material-*/ $aars/*.appcompat-*/) $(ls -d $aars/*/ | grep -v -e .material.material- -e .appcompat-); do
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && dirs+=($d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
# aapt(1) rejects @id/x used before its @+id/x (material layouts do this): declare every @+id up front
mkdir -p $t/aapt-ids/res/values
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${dirs[@]}" | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $t/aapt-ids/res/values/ids.xml
dirs+=($t/aapt-ids/res); res=(); for d in "${dirs[@]}"; do res+=(-S $d); done
extra=$(printf '%s\n' "${pkgs[@]}" $(echo $extraPkgs | tr : " ") | sort -u | grep -vx "$appPkg" | paste -sd:)
assets=(); [ -d $base/src/main/assets ] && assets=(-A $base/src/main/assets)
aapt package -f -m --auto-add-overlay -I $FW -M $base/src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" -J $gen --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$appPkg
P

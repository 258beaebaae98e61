#!/bin/sh
# Runs Debian's aapt (v1) over the app's resources and those of every unpacked AAR:
# writes R.java for the app and each library package, and the binary resources (resources.ap_)
# that Robolectric loads.  Args: framework-res.apk, folder of the AARs, unpack folder, target dir.
set -e
FRAMEWORK=$1; AARS=$2; UNPACKED=$3; TARGET=$4
RES_ARGS=""; PKGS=""
for aar in "$AARS"/*.aar; do
  d="$UNPACKED/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS="$RES_ARGS -S $d/res"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res $RES_ARGS $ASSETS \
  --extra-packages "com.galdador.view$PKGS" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"

#!/bin/sh
# Unpacks the AAR dependencies (copied to target/aar by maven-dependency-plugin),
# puts their classes on the class path (target/classes) and has aapt make R and
# the resource package (target/resources.ap_) from the app's and the AARs' resources.
set -e
T=target
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for a in $T/aar/*.aar; do
  d=$T/aar-unpacked/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"

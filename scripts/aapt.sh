#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes, resources
# beside them) and has Debian's aapt make R for the app and each library from all resources.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=()
pkgs=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qqo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d $T/classes
    done
    if [ -d "$d/res" ]; then
        # This aapt knows neither android:lStar (API 31) nor <id name=".."/> items.
        find "$d/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -F $T/freevpn.ap_ -J $T/generated-sources/r --extra-packages "$extra"

#!/bin/bash
# Unpacks the AARs in target/aar into target/classes; compiles the resources with Debian's aapt.
set -e
cd target
mkdir -p classes gen unpacked
res=()
pkgs=
for aar in aar/*/*.aar; do
    dir=unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        # Debian's aapt reads neither <id name=…/> nor the newer android:lStar attribute.
        grep -rlE '<id name=|android:lStar' "$dir/res" 2>/dev/null | xargs -r sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/name="android:lStar"/name="android_lStar" format="float"/g'
    fi
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages "${pkgs#:}"

#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder as its argument. Unpacks each androidx AAR
# that copy-dependencies put in target/aars (app) and target/test-aars (tests): its classes go to
# target/classes or target/test-classes. Then one aapt call makes every R.java and the resource APK
# (target/resources.ap_) from the app's manifest, res and assets and the app AARs' res; the app's
# resources get an R in com.example.mylibrary too, for the classes there.
set -euo pipefail
target=$1
res_args=()
packages=(com.example.mylibrary)
for pair in aars:classes test-aars:test-classes; do
    mkdir -p "$target/${pair#*:}"
    for aar in "$target/${pair%%:*}"/*.aar; do
        [ -e "$aar" ] || continue
        unpacked=$target/unpacked/$(basename "$aar" .aar)
        rm -rf "$unpacked" && mkdir -p "$unpacked"
        unzip -q -o "$aar" -d "$unpacked"
        if [ -f "$unpacked/classes.jar" ]; then
            unzip -q -o "$unpacked/classes.jar" -d "$target/${pair#*:}"
        fi
        if [ "$pair" = aars:classes ] && [ -n "$(ls -A "$unpacked/res" 2>/dev/null)" ]; then
            # Debian's aapt takes no <id name="x"/> in values; the <item> form means the same.
            { grep -rl '<id name=' "$unpacked/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g'
            res_args+=(-S "$unpacked/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

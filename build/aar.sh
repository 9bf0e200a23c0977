#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R for the app and every library in one aapt run.
#   build/aar.sh <project dir>
# Each AAR in target/aar-files gives its classes.jar and libs/*.jar to target/classes; aapt links
# src/main/res with each AAR's res (dependents first, in the order below) against Debian's
# framework-res.apk, writing R.java for every package to target/generated-sources/r and the
# resource table to target/resources.ap_.
set -euo pipefail
base=${1:-.}
target="$base/target"
aars="$target/aar-files"
work="$target/aar-unpacked"
classes="$target/classes"
order="design appcompat-v7 recyclerview-v7 cardview-v7 transition animated-vector-drawable support-vector-drawable
support-v4 support-fragment support-core-ui support-core-utils support-media-compat support-compat multidex
mvp rxandroid android.joda sqlbrite logger easyadapter viewpropertyobjectanimator autofittextview circleimageview
library reactivenetwork calligraphy blurry"
stamp="$target/aar.stamp"
# The tests' and the start's system class path gets android-all without android.os.Build: Robolectric
# runs Android in its sandbox, and libraries that probe the system class loader for Build (RxJava 1,
# Conscrypt) then see no Android instead of a class they can't initialise.
if [ -f "$target/test-aar/android-all.jar" ] && [ ! -f "$target/test-aar/android-all.stripped" ]; then
    zip -q -d "$target/test-aar/android-all.jar" 'android/os/Build.class' 'android/os/Build$*' 'android/os/Build.*'
    touch "$target/test-aar/android-all.stripped"
fi
# androidx.test:monitor (an AAR Robolectric needs) goes on surefire's class path from its classes.jar.
if [ -f "$target/test-aar/monitor.aar" ] && [ ! -f "$target/test-aar/monitor-classes.jar" ]; then
    unzip -q -o -p "$target/test-aar/monitor.aar" classes.jar > "$target/test-aar/monitor-classes.jar"
fi
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$aars" -newer "$stamp" 2>/dev/null | head -1)" ]; then
    exit 0
fi
mkdir -p "$work" "$classes" "$target/generated-sources/r"
res_args=()
packages="lib.amoeba.bootstrap"
for name in $order; do
    dir="$work/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aars/$name.aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"
touch "$stamp"

#!/bin/bash
# Build step, run by Maven in target/: unpacks each AAR's classes.jar where javac and the tests see
# them, then has Debian's aapt make R for the app and for each AAR with resources, and the resource
# APK that Robolectric reads.
# Arguments: the project's directory and the framework-res.apk to link against.
set -e
base=$1
unpack() {
    d=${1%.aar}
    rm -rf "$d" && mkdir "$d" && unzip -qo "$1" -d "$d"
    unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
}
mkdir -p classes test-classes generated-sources/r
for a in test-aars/*.aar; do unpack "$a" test-classes; done
res=()
packages=
for a in aars/*.aar; do
    unpack "$a" classes
    d=${a%.aar}
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I "$2" -J generated-sources/r --extra-packages "${packages#:}" -F resources.ap_

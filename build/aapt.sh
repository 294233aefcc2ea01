#!/bin/bash
# Unpacks the aar dependencies (classes into the build, resources for aapt) and makes R with
# Debian's aapt: the app R (com.zaltavan.www.iamoydata.R), the library R (jsd.lib.baseandroid.R)
# and the R of each aar, plus the resource package that Robolectric loads.
set -e
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-x"
res_args=()
packages="jsd.lib.baseandroid"
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$target/aar-x/$name"
    out="$target/classes"
    case "$name" in androidx.test*) out="$target/test-classes" ;; esac
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
        touch "$dir/.done"
    fi
    case "$name" in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" --extra-packages "$packages" -F "$target/iamoydata.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/iamoydata.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zaltavan.www.iamoydata
PROPS

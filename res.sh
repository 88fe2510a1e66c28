#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aars: their classes go to
# target/classes (the test ones to target/test-aar-classes), and Debian's aapt makes R for the app
# and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/test-aar-classes $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
res=(-S src/main/res)
packages=()
for f in $t/aars/main/*.aar $t/aars/test/*.aar; do
    n=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$n"
    out=$t/classes
    case "$f" in $t/aars/test/*) out=$t/test-aar-classes ;; esac
    for jar in "$n/classes.jar" "$n"/libs/*.jar; do
        # exit 11: nothing but META-INF in the jar (support-v4 is such an umbrella)
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    case "$f" in $t/aars/test/*) continue ;; esac
    [ -d "$n/res" ] && res+=(-S "$n/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A stubs/assets \
    --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_

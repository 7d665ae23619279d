#!/usr/bin/env bash
# This unpacks the Android libraries (AARs) that Maven copied into target/aars: their classes go
# into target/classes, and Debian's aapt makes R for the app and for each library, and the
# resource package that Robolectric loads. It is skipped when nothing it reads has changed.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
stamp=$out/aars.done
if [ -f $stamp ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res -newer $stamp)" ]; then
    exit 0
fi
rm -rf $out/aar-res $out/generated-r
mkdir -p $out/aar-res $out/generated-r $out/classes $out/test-classes/com/android/tools
packages=()
resdirs=()
for aar in $out/aars/*.aar; do
    dir=$out/aar-res/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $out/classes
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows neither android:lStar nor <id name=.../>.
        find "$dir/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's/<id name=/<item type="id" name=/g' {} +
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $out/generated-r -F $out/salmonfinder.ap_
javac -nowarn -d $out/classes $(find $out/generated-r -name R.java)
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/salmonfinder.ap_
android_custom_package=com.nortatia.salmonfinder
PROPS
touch $stamp

#!/bin/sh
# Unpacks the aar dependencies (classes onto the class path, resources into aapt) and builds R and
# the resource table that Robolectric loads.
set -e
mkdir -p target/aar target/classes target/generated-sources/r
res="" packages=""
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "target/aar/$name" && mkdir -p "target/aar/$name"
    unzip -qo "$aar" -d "target/aar/$name"
    [ -f "target/aar/$name/classes.jar" ] && unzip -qo "target/aar/$name/classes.jar" -d target/classes
    [ -d "target/aar/$name/res" ] && res="$res -S target/aar/$name/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "target/aar/$name/AndroidManifest.xml" | head -1)
    packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}:com.app.itssky.mylibrary:com.tortelin.nongye.zixun" \
    -J target/generated-sources/r -F target/resources.ap_
jar --update --no-manifest --file target/resources.ap_ -C src/main assets

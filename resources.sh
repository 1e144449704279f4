#!/bin/sh
# Unpacks the AARs that Maven copied to target/dependency (their classes go to target/classes),
# then aapt makes R for the app and each library, and the resource package Robolectric reads.
set -e
cd target && mkdir -p aar
for a in dependency/*.aar; do
    unzip -qo $a -d aar/$(basename $a)
    unzip -qo aar/$(basename $a)/classes.jar -d classes
done
# Debian's aapt reads an id only as <item type="id">.
sed -i 's/<id name/<item type="id" name/' aar/*/res/values/values.xml
aapt package -f -m -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res \
    $(for r in aar/*/res; do echo -S $r; done) --auto-add-overlay \
    --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:) \
    -F resources.ap_ -I /usr/share/android-framework-res/framework-res.apk

#!/bin/bash
# Packages src/main/res with the libraries' resources (prepared by prepare.sh) through Debian's
# aapt: one R class per package that the code or a library uses, ButterKnife's R2 for the wizard,
# BUILD_DIR/app.ap_ and the test_config.properties through which Robolectric reads them.
# usage: aapt.sh [BUILD_DIR]   (default target)
set -euo pipefail
cd "$(dirname "$0")/.."
B=$(realpath -m "${1:-target}")
OWN=com.garnevel.reactnative:ru.quarevio.android.wizard:ru.quarevio.android.view:ru.quarevio.android.viper:ru.quarevio.android.utils:com.ixrevan.sns:com.ixrevan.sns.liveness3d
pkgs=$OWN; res=()
for d in target/aar-res/*/; do res+=(-S "$d/res"); done
for d in target/aar/*/; do
  [ -s "$d/R.txt" ] && pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
R=$B/generated-sources/r
rm -rf "$R" && mkdir -p "$R" "$B/assets" "$B/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$R" -F "$B/app.ap_"
# aapt1compat.py strips android:lStar (API 31), so R lacks the index that androidx.core's colour
# state list inflater reads for it: it reads the app's lStar instead.
for f in $(grep -rl 'int ColorStateListItem_lStar = ' "$R"); do
  sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' "$f"
done
W=$R/ru/quarevio/android/wizard
sed 's/public final class R {/public final class R2 {/' $W/R.java > $W/R2.java
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.ap_
android_merged_assets=$B/assets
android_custom_package=com.garnevel.reactnative
PROPS

set -e
mkdir -p target/public/values target/test-classes/com/android/tools
awk -F'[ =;]+' 'BEGIN {print "<resources>"} /final class/ {t = $6} /static int/ {n = $5; if (t == "style") gsub("_", ".", n); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"} END {print "</resources>"}' src/main/java/com/quarafen/app/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
printf 'android_resource_apk=%s/target/app.ap_\nandroid_custom_package=com.quarafen.app\n' "$PWD" > target/test-classes/com/android/tools/test_config.properties
unzip -o -q "$1" classes.jar -d target/monitor

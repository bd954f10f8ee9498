#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml):
#  0. copies src/main/java less the files named in excluded-sources.txt to target/src;
#  1. unpacks every AAR (target/aar, test-only ones in target/aar-test) and puts its classes.jar and libs/*.jar
#     on the class path (target/classes, or target/test-classes);
#  2. pins the id tables' ids (build/pin-ids.py writes src/main/res/values/public.xml), then
#     links src/main/res with the AARs' res against Debian's framework-res.apk (API 29) with aapt v1,
#     making target/resources.ap_ and R for the app's packages and each library's, compiled into target/classes;
#  3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The R packages that the sources import or use; the manifest's package comes first.
APP_R="com.alrelio.diamondcore com.alrelio.wifimeshlib com.alrelio.subscription com.alrelio.tvguide com.alrelio.deeplink
 com.dratarel.androidtvprogramguide app app.core app.resources app.resources4 app.resources7 app.ui app.ui.layoutres
 app.player.cast app.tile app.route app.navigation app.login2 app.garvemex app.cardview app.access.ui
 res core resources player playerui meshlib meshres mesh fallback common"

rm -rf $T/src && mkdir -p $T/src
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxFf <(grep -v '^#' ../../../excluded-sources.txt) || true) |
  tar -C src/main/java -cf - -T - | tar -C $T/src -xf -

mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
stamp=$T/android.stamp
inputs=$(find pom.xml build src/main/res src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1 || true)
if [ -f $stamp ] && [ -z "$inputs" ]; then exit 0; fi

libres=() packages=()
for aar in $T/aar-test/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name dest=$T/test-classes
  [ -f $T/aar/$name.aar ] && dest=$T/classes
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  for jar in $T/aar-x/$name/classes.jar $T/aar-x/$name/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $dest
  done
  if [ "$dest" = $T/classes ] && [ -d "$x/res" ]; then
    # aapt v1 refuses some forms in library values: <id name/>, format= on android: attrs, fraction dimens,
    # and forward @id references in layouts (declared here from R.txt).
    find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    if [ -s "$x/R.txt" ]; then
      mkdir -p "$x/res/values"
      { echo '<resources>'; awk '$2=="id"{print "<item type=\"id\" name=\""$3"\"/>"}' "$x/R.txt"; echo '</resources>'; } > "$x/res/values/aar-ids.xml"
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
    libres+=(-S "$x/res")
  fi
done

python3 build/pin-ids.py
extra=$(echo $APP_R "${packages[@]}" | tr ' ' '\n' | grep -v '^$' | sort -u | tr '\n' ':')
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  --extra-packages "${extra%:}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -J-Xmx4g --release 17 -d $T/classes @$T/r-sources.txt

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alrelio.diamondcore
PROPS
touch $stamp

#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR dependency to target/aar/main (compile+runtime scope) and target/aar/test (all scopes).
#  1. unpacks each AAR; its classes.jar and libs/*.jar are extracted into target/classes
#     (test-only AARs into target/test-classes), where javac, kotlinc and surefire see them;
#  2. runs aapt once over src/main/res + every AAR's res, generating R.java for the app package and
#     for every library package (non-final ids) and a resources APK;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
BASEDIR=$1
AAPT=${2:-aapt}
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
T=$BASEDIR/target
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
EXPLODED=$T/aar-exploded
GEN=$T/generated-sources/r
OUT=$T/android
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$OUT"
mkdir -p "$EXPLODED" "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"

# Make aapt2-era res acceptable to aapt 10, in place (only copies under target/ are touched):
#  <id name=".."/> -> <item type="id" .../>; no format= on android: attrs; forward @id/x refs -> @+id/x
sanitize_res() {
  find "$1" -path '*/values*/*.xml' -exec perl -pi -e \
    's/<id\s+name=/<item type="id" name=/g; s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g; s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g' {} +
  find "$1" -name '*.xml' ! -path '*/values*/*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
}

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(); asset_args=(); pkgs=()
if [ -d "$APP_RES" ]; then
  mkdir -p "$OUT/app"; cp -r "$APP_RES" "$OUT/app/res"; sanitize_res "$OUT/app/res"; res_args+=(-S "$OUT/app/res")
fi
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")

unpack() { # $1 = aar file, $2 = class output dir
  local aar=$1 dest=$2 name dir jar pkg
  name=$(basename "$aar" .aar); dir=$EXPLODED/$name
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # keep META-INF/*.kotlin_module (kotlinc needs them); drop manifests, signatures, module-info
    unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    sanitize_res "$dir/res"
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
  fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
}

shopt -s nullglob
declare -A main=()
for aar in "$T"/aar/main/*.aar; do main[$(basename "$aar")]=1; unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -n "${main[$(basename "$aar")]:-}" ] || unpack "$aar" "$T/test-classes"; done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$OUT/resources.ap_"

# view bindings from the layouts (the committed binding classes are kept, not generated again)
rm -rf "$T/generated-sources/bindings"
python3 "$BASEDIR/scripts/gen-bindings.py" "$APP_RES/layout" "$BASEDIR/src/main/java/com/zendetor/job/databinding" "$T/generated-sources/bindings"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prepare: $(ls "$T"/aar/main/*.aar | wc -l) main AARs, R for $app_pkg + ${#pkgs[@]} library packages"

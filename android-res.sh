#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has put every AAR into target/aars/.
#  1. unzips each AAR to target/aar/<name>/, and its classes.jar (+ libs/*.jar) into target/classes
#  2. rewrites the few AAPT2-only constructs in the AARs' values XML that aapt 1 rejects
#  3. runs Debian's aapt once: app res + all AAR res (overlays) -> R.java for the app package and
#     every library package that has an R (R.txt not empty), and target/resources.ap_
#  4. writes com/android/tools/test_config.properties so Robolectric loads resources.ap_
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # API 29 (Debian android-framework-res)
rm -rf "$T/aar" "$T/generated-sources/r" "$T/shim"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/shim/res/values" "$T/test-classes/com/android/tools"

RES=(-S src/main/res) PKGS=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt 1 knows neither <id name=".."/> nor a format= on a redeclared android: attr.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# androidx.core >= 1.7 declares android:lStar (API 31), which the API-29 framework-res lacks.
# A tiny "android" package holding only that public attr, at its real id, is added as a second -I.
cat > "$T/shim/AndroidManifest.xml" <<'XML'
<manifest package="android"/>
XML
cat > "$T/shim/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$T/shim/AndroidManifest.xml" -S "$T/shim/res" -F "$T/shim/shim.apk"

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# 2>&1 | grep -v: the shim makes aapt print one harmless "entry index beyond entryCount" warning per lookup.
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$T/shim/shim.apk" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 | grep -vE 'beyond type entryCount|entry count inconsistent'
rc=${PIPESTATUS[0]}
set -e
[ "$rc" = 0 ] || { echo "aapt failed ($rc)" >&2; exit "$rc"; }

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fz.fzst
PROPS
echo "android-res: ${#PKGS[@]} library R packages, $(ls "$T"/aars | wc -l) AARs -> $T/resources.ap_"

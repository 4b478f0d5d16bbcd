#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths, makes R
# and the resource apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/aar-x" "$out/test-config/com/android/tools" "$out/generated-sources/r"

unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$out/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  fi
}

res_args=() packages=()
for aar in "$out"/aars/main/*.aar; do
  unpack "$aar" "$out/classes"
  dir="$out/aar-x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$out"/aars/test/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$out/r-tmp" && mkdir -p "$out/r-tmp"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$top/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$out/r-tmp" -F "$out/resources.ap_"
(cd "$out/r-tmp" && find . -name R.java) | while read -r f; do
  mkdir -p "$(dirname "$out/generated-sources/r/$f")"
  cmp -s "$out/r-tmp/$f" "$out/generated-sources/r/$f" || cp "$out/r-tmp/$f" "$out/generated-sources/r/$f"
done
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.tortarex.tortarex
PROPS

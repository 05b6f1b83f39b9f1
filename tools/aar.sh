#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path, patches their res for aapt v1,
# runs Debian's aapt for R and the resource APK, and builds the native stand-in library.
# Usage: tools/aar.sh <build dir> <basedir>
set -euo pipefail
out=$1; base=$2
cd "$base"
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
# The AARs are unpacked again only when their list changed, so that javac's incremental build holds.
list=$(ls "$out"/aar-files "$out"/aar-files-test 2>/dev/null | md5sum)
fresh=1; [ -f "$out/aars/.list" ] && [ "$(cat "$out/aars/.list")" = "$list" ] && fresh=0
[ $fresh = 1 ] && rm -rf "$out/aars"
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
resargs=(); assetargs=(); pkgs="com.caldetec.wowcher:com.facebook:com.klarna.mobile"
for kind in main test; do
  dir="$out/aar-files"; dest="$out/classes"
  [ $kind = test ] && { dir="$out/aar-files-test"; dest="$out/test-classes"; }
  [ -d "$dir" ] || continue
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d="$out/aars/$name"
    if [ $fresh = 1 ]; then
      unz "$aar" "$d"
      [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$dest"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unz "$j" "$dest"; done
    fi
    [ $kind = test ] && continue
    if [ $fresh = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
    [ -d "$d/assets" ] && assetargs+=(-A "$d/assets")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [[ ":$pkgs:" != *":$p:"* ]] && pkgs="$pkgs:$p"
  done
done
[ -d src/main/assets ] && assetargs=(-A src/main/assets "${assetargs[@]}")
appres=(); [ -d src/main/res ] && appres=(-S src/main/res)
rm -rf "$out/r-new"; mkdir -p "$out/r-new"; aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${appres[@]}" "${resargs[@]}" "${assetargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/r-new" --extra-packages "$pkgs" -F "$out/resources.ap_"
# R files are replaced only where they changed, for the same reason.
(cd "$out/r-new" && find . -name R.java) | while read -r f; do
  cmp -s "$out/r-new/$f" "$out/generated-sources/r/$f" || { mkdir -p "$(dirname "$out/generated-sources/r/$f")"; cp "$out/r-new/$f" "$out/generated-sources/r/$f"; }
done
echo "$list" > "$out/aars/.list"
bash stubs/native/build.sh "$out/native"

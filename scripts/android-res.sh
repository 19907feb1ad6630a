#!/usr/bin/env bash
# Android part of the Maven build (no Android SDK, no Gradle); exec-maven-plugin runs it in generate-sources.
#   $1 project base dir   $2 build dir (target)   $3 app package   $4 framework-res.apk (aapt -I)
# In:  $2/aar-files/main/*.aar, $2/aar-files/test/*.aar  (copied there by maven-dependency-plugin)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (if any)
# Out: $2/aar/<aar>/                each AAR unpacked (res/, R.txt, AndroidManifest.xml, classes.jar)
#      $2/classes, $2/test-classes  the AARs' classes.jar + libs/*.jar unpacked: on the class path
#      $2/generated-sources/r       R.java of the app and of each library package that has resources
#      $2/resources.ap_             binary resources (aapt package -F) for Robolectric
#      $2/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
#      $2/native/libCC.so            the stand-in of the native library CC (stubs/native/*.c), if any
set -euo pipefail
base=$1; build=$2; pkg=$3; fwres=$4
manifest=$base/src/main/AndroidManifest.xml
gen=$build/generated-sources/r
apk=$build/resources.ap_
for t in aapt unzip gcc; do
  command -v $t >/dev/null || { echo "android-res.sh: no $t (apt-get install -y aapt android-framework-res unzip gcc)" >&2; exit 1; }
done
[ -f "$fwres" ] || { echo "android-res.sh: no $fwres (apt-get install -y android-framework-res)" >&2; exit 1; }

res_args=(-S "$base/src/main/res")   # the app's own resources come first and win
# R classes of the project's own library packages and of the stand-ins that carry resources (all in src/main/res)
extra=(net.belnora.baselibrary cwj.imageselect com.cymevik.android.userguide cn.hadcn.keyboard com.youth.banner com.github.ybq.android.spinkit)
for kind in main test; do
  [ "$kind" = main ] && classes=$build/classes || classes=$build/test-classes
  mkdir -p "$classes"
  for aar in "$build/aar-files/$kind"/*.aar; do         # glob order: sorted, the same on every run
    [ -f "$aar" ] || continue
    dir=$build/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -u -o "$aar" -d "$dir"                       # -u: only what is new or newer
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -u -o "$jar" -d "$classes"
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then   # the library's code reads its own R class
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -n "$p" ] && [ "$p" != "$pkg" ]; then extra+=("$p"); fi
    fi
  done
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

tmp=$build/generated-sources/r.tmp
rm -rf "$tmp"; mkdir -p "$tmp" "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fwres" "${res_args[@]}" "${assets[@]}" \
  -J "$tmp" -F "$apk" ${extras:+--extra-packages "$extras"}
# Replace only the R.java files that changed, so that javac does not recompile everything each time.
(cd "$tmp" && find . -name R.java) | while read -r f; do
  cmp -s "$tmp/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; }
done
(cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$tmp/$f" ] || rm -f "$gen/$f"; done
rm -rf "$tmp"

cfg=$build/test-classes/com/android/tools
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$apk" "$pkg" > "$cfg/test_config.properties.new"
cmp -s "$cfg/test_config.properties.new" "$cfg/test_config.properties" \
  && rm "$cfg/test_config.properties.new" || mv "$cfg/test_config.properties.new" "$cfg/test_config.properties"
echo "android-res.sh: $apk, R.java for $pkg and $(printf '%s\n' "${extra[@]}" | sort -u | wc -l) library packages"

# The stand-in of the native library that SSUtil loads (System.loadLibrary("CC")), built for this machine.
if ls "$base"/stubs/native/*.c >/dev/null 2>&1; then
  jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$build/native"
  so=$build/native/libCC.so
  if [ ! -f "$so" ] || [ -n "$(find "$base/stubs/native" -newer "$so" -name '*.c')" ]; then
    gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$so" "$base"/stubs/native/*.c
  fi
fi

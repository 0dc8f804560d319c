#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. the compile set: src/main/java and stubs/ copied to target/included-src and target/included-stubs,
#     less the files of build/excluded.txt (all of them when the first argument is "all");
#  2. the classes of every AAR (target/aar, copied by maven-dependency-plugin) unpacked into
#     target/classes, and those of the test AARs into target/test-classes;
#  3. Debian's aapt: R.java for the app and the libraries, and target/resources.ap_ for Robolectric;
#  4. Robolectric's test_config.properties.
set -euo pipefail
compile_set=$1
app_package=$2
root=$(pwd)
T=${3:-$root/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the compile set
rm -rf "$T/included-src"
mkdir -p "$T/included-src"
if [ "$compile_set" = all ]; then
  : > "$T/excluded.list"
else
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | grep . > "$T/excluded.list" || true
fi
(cd src/main/java && find . -type f -printf '%P\n' | { grep -vxF -f "$T/excluded.list" || true; } \
  | xargs -r -d '\n' cp --parents -t "$T/included-src")
# stand-ins under stubs/ that wait on listed files are listed as stubs/<path>
rm -rf "$T/included-stubs"
mkdir -p "$T/included-stubs"
sed -n 's#^stubs/##p' "$T/excluded.list" > "$T/excluded-stubs.list"
(cd stubs && find . -type f -printf '%P\n' | { grep -vxF -f "$T/excluded-stubs.list" || true; } \
  | xargs -r -d '\n' cp --parents -t "$T/included-stubs")

# 2. the AARs' classes
unpack() { # aar-dir classes-dir
  local aar name dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    [ -f "$2/.unpacked-$name" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>&1 | { grep -v '^caution: excluded' || true; }
    done
    touch "$2/.unpacked-$name"
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# 3. resources: the libraries' res, patched for aapt v1, then R and the resource apk
rm -rf "$T/aar-res"
mkdir -p "$T/aar-res" "$T/generated-sources/r"
res_args=()
[ -d src/main/res ] && res_args+=(-S "$root/src/main/res")
extra=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  [ -d "$dir/res" ] || [ -s "$dir/R.txt" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    res_args+=(-S "$T/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
(
  cd "$T/aar-res"
  rm -rf ./*/*-v3?
  find . -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
    s/<id name=/<item type="id" name=/g;
    s/android:lStar/android_lStar/g;
    s{(<attr\b[^>]*name="android:[^"]*"[^>]*>)}{ (my $a = $1) =~ s/\s+format="[^"]*"//g; $a }ge;
    s{<attr name="android_lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;'
  find . -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
)
assets=()
[ -d src/main/assets ] && assets=(-A "$root/src/main/assets")
extra_packages=$(printf '%s\n' "${extra[@]}" | grep -vx "$app_package" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M "$root/src/main/AndroidManifest.xml" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$extra_packages" \
  "${res_args[@]}" "${assets[@]}"

# 4. Robolectric reads these keys from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$app_package
PROPS

#!/bin/bash
# Resources: links src/main/res (with the unpacked AARs' res) against Debian's framework-res (API 29)
# with aapt, writing
#   <target>/generated-sources/r/**/R.java   com.netflix.nfgsdk.R and the R of each library whose code reads its own R
#   <target>/resources/resources.ap_          the resources APK (resources.arsc, binary XML, assets)
#   <target>/resources/AndroidManifest.xml    the manifest with its placeholders filled in
#   <target>/test-config/com/android/tools/test_config.properties   where Robolectric finds the three
# Usage: bash tools/aapt.sh <target dir>   (after the AARs are unpacked into <target>/aars/<name>/)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(cd "$1" && pwd)
PKG=com.netflix.nfgsdk
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MAXV=29
OUT=$T/resources
GEN=$T/generated-sources/r
LIBRES=$OUT/aar-res
CONF=$T/test-config/com/android/tools

# nothing to do when no input is newer than the last run's APK and R classes
STAMP=$OUT/resources.ap_
if [ -f "$STAMP" ] && [ -f "$CONF/test_config.properties" ] && [ -f "$GEN/com/netflix/nfgsdk/R.java" ] && \
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml tools/aapt.sh "$T"/aars -maxdepth 1 -newer "$STAMP" 2>/dev/null | head -1)" ] && \
   [ -z "$(find src/main/res src/main/assets -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT" "$GEN" "$LIBRES" "$CONF"

# the manifest, with the application id a library manifest leaves open
sed "s/\${applicationId}/$PKG/g" src/main/AndroidManifest.xml > "$OUT/AndroidManifest.xml"

# each AAR's res, less the folders qualified above API $MAXV (they don't link against framework-res $MAXV)
RES_ARGS=()
EXTRA=()
for d in "$T"/aars/*/; do
  d=${d%/}
  name=$(basename "$d")
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$LIBRES/$name"
  for f in "$d"/res/*/; do
    f=$(basename "$f")
    v=$(echo "$f" | grep -o -- '-v[0-9]\+$' | tr -dc 0-9 || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAXV" ]; then continue; fi
    cp -r "$d/res/$f" "$LIBRES/$name/"
  done
  RES_ARGS+=(-S "$LIBRES/$name")
  # the library's R class, when its code reads it
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ] && [ -f "$d/classes.jar" ] && [ "$( (unzip -p "$d/classes.jar" || true) | grep -ac "${p//.//}/R\\\$" || true)" != 0 ]; then
    EXTRA+=("$p")
  fi
done

# what aapt (v1) does not read in newer AARs: <id> tags (written as <item type="id">), <macro>s (their
# references replaced by their values), an attribute listed twice in one declare-styleable or given a
# format where android: defines it, android: attributes newer than framework-res (in a styleable: an attr
# android_<name> of its own, so that the index the library reads stays), a fraction written as <dimen>, and ids referred to before the layout defines them (@id/ read as @+id/)
aapt dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z_]*' | sort -u | cut -d/ -f2 > "$OUT/framework-attrs.txt"
python3 - "$LIBRES" "$OUT/framework-attrs.txt" <<'PY'
import os, re, sys
root = sys.argv[1]
known = set(open(sys.argv[2]).read().split())
newer_attrs = set()
def newer(m):
    return '' if m.group(1) not in known else m.group(0)
def newer_styleable_attr(m):
    # keeps the index (R.styleable.<Styleable>_android_<attr>) that library code reads, as an attr of its own
    if m.group(1) in known:
        return m.group(0)
    newer_attrs.add(m.group(1))
    return '<attr name="android_%s"/>' % m.group(1)
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
macros = {}
for f in files:
    if '/values' in f:
        macros.update(macro.findall(open(f, encoding='utf-8').read()))
def dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
        if a and a.group(1) in seen and '/>' in line:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for f in files:
    text = open(f, encoding='utf-8').read()
    new = text
    if '/values' in f:
        new = macro.sub('', new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        new = re.sub(r'<attr name="android:(\w+)"\s*/>', newer_styleable_attr, new)
        new = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', newer, new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, new, flags=re.S)
    else:
        new = new.replace('"@id/', '"@+id/')
    for _ in range(3):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
os.makedirs(os.path.join(root, 'newer-attrs', 'values'), exist_ok=True)
with open(os.path.join(root, 'newer-attrs', 'values', 'attrs.xml'), 'w') as out:
    out.write('<resources>\n')
    for a in sorted(newer_attrs):
        out.write('    <attr name="android_%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' % a)
    out.write('</resources>\n')
PY
RES_ARGS+=(-S "$LIBRES/newer-attrs")

EXTRA_ARG=()
if [ ${#EXTRA[@]} -gt 0 ]; then
  EXTRA_ARG=(--extra-packages "$(IFS=:; echo "${EXTRA[*]}")")
fi
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  --custom-package "$PKG" "${EXTRA_ARG[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

# where Robolectric finds the resources APK, the manifest and the assets
{
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_merged_manifest=$OUT/AndroidManifest.xml"
  echo "android_merged_assets=$(pwd)/src/main/assets"
  echo "android_custom_package=$PKG"
} > "$CONF/test_config.properties"

#!/usr/bin/env bash
# Build-time helper, run by Maven in generate-sources (exec-maven-plugin).
# Does what Maven cannot: opens the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, and links all resources with aapt (v1).
#
#   android-res.sh <basedir> <target-dir>
#
# in : <target>/aar-files/{main,test}/*.aar   (dependency:copy-dependencies), src/main/res, R.java
# out: <target>/classes, <target>/test-classes  AAR classes.jar (+ libs/*.jar) unpacked
#      <target>/resources.ap_                   resource table + compiled res (for Robolectric)
#      <target>/generated-sources/r/            R.java for every library package
set -euo pipefail
BASE=$1
T=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
STAMP=$T/aars/.stamp
R_JAVA=$BASE/src/main/java/com/dranevan/android/mehndidesign/R.java

# Skip when nothing changed since the last run (keeps `mvn test` re-runs quick).
if [[ -f $STAMP && -f $T/resources.ap_ && -d $T/classes/androidx ]] &&
   [[ -z $(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$R_JAVA" "$T/aar-files" -newer "$STAMP" -print -quit) ]]; then
  echo "android-res: up to date"; exit 0
fi

rm -rf "$T/aars" "$T/generated-sources/r" "$T/res"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# The checked-in R.java is the app's R class: pin every resource to the id it gives (public.xml),
# and declare its ids, in a copy of src/main/res (R names styles with '_' where the resource has
# '.'); R.java's names that res does not define are left out.
cp -r "$BASE/src/main/res" "$T/res"
python3 - "$R_JAVA" "$T/res" <<'PY'
import glob, os, re, sys
r_java, res = sys.argv[1:]
values = " ".join(open(f).read() for f in glob.glob(res + "/values*/*.xml"))
out, kind = [], None
for line in open(r_java):
    m = re.search(r"static final class (\w+)", line)
    if m: kind = m.group(1)
    m = re.search(r"static final int (\w+) = (\d+);", line)
    if not m: continue
    name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
    if kind == "id": out.append('  <item type="id" name="%s"/>' % name)
    elif not (glob.glob("%s/%s*/%s.*" % (res, kind, name)) or 'name="%s"' % name in values): continue
    out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
open(res + "/values/public.xml", "w").write("<resources>\n%s\n</resources>\n" % "\n".join(out))
PY

res_args=()
packages=()
for scope in main test; do
  out=$T/classes; [[ $scope == test ]] && out=$T/test-classes
  for aar in "$T/aar-files/$scope"/*.aar; do
    [[ -e $aar ]] || continue
    d=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    # classes of the AAR (and of jars it bundles) straight into the output dir on the class path
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [[ -f $j ]] && unzip -qo "$j" -d "$out"
    done
    if [[ -d $d/res ]]; then
      # framework-res.apk from Debian is API 29: folders for API 30+ use attributes it lacks
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
      # attributes newer than API 29 referenced in unversioned values (core >= 1.7: android:lStar)
      # aapt v1 knows no <id name=".."/> (aapt2 short form): write it as <item type="id" .../>
      find "$d/res" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"/d' \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$d/res")
      packages+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# The same attr defined by two libraries (support-compat 28 and androidx core both define the
# font attrs, ...) is "already defined with incompatible format" for aapt v1: keep the first
# definition (in -S order) and turn later ones into plain references <attr name="x"/>.
printf '%s\n' "${res_args[@]}" | grep -v '^-S$' | while read -r r; do find "$r" -path '*/values*' -name '*.xml'; done \
  | perl -e 'my %seen; while (my $f = <STDIN>) { chomp $f; local $/; open(my $in, "<", $f) or die; my $x = <$in>; close $in;
      my $y = $x;
      $y =~ s{<attr\b([^>]*?)\bname="([^":]+)"([^>]*?)(?:/>|>(.*?)</attr>)}{
        my ($n, $all) = ($2, $&);
        ($all =~ /format=|<enum|<flag/) ? ($seen{$n}++ ? qq{<attr name="$n"/>} : $all) : $all }gse;
      if ($y ne $x) { open(my $out, ">", $f) or die; print $out $y; close $out } }'

# The manifest may use android: attributes newer than API 29 (dataExtractionRules, ...):
# aapt gets a copy without them (Robolectric still reads the original).
aapt dump resources "$FRAMEWORK_RES" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z_]*\).*#\1#p' \
  | sort -u > "$T/aars/framework-attrs.txt"
perl -e 'open(F, $ARGV[0]); %k = map { chomp; ($_, 1) } <F>; local $/; open(M, $ARGV[1]); $_ = <M>;
         s/\s+android:(\w+)="[^"]*"/$k{$1} ? $& : ""/ge; print' \
  "$T/aars/framework-attrs.txt" "$BASE/src/main/AndroidManifest.xml" > "$T/aars/AndroidManifest.xml"

# The app's res first: it is the base, the libraries are overlays (first -S wins).
# res/values/public.xml pins the ids of the hand-written R.java.
# aapt's own R for the app package would clash with the hand-written one: park it in aapt.unused.
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
set -x
aapt package -f --auto-add-overlay \
  -M "$T/aars/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$T/res" "${res_args[@]}" \
  -F "$T/resources.ap_" \
  -m -J "$T/generated-sources/r" --custom-package aapt.unused \
  --extra-packages "$extra"
{ set +x; } 2>/dev/null
rm -rf "$T/generated-sources/r/aapt"
touch "$STAMP"

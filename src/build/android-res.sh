#!/usr/bin/env bash
# Android resources for a Maven build, with Debian's aapt (v1) and the API-29 framework-res.apk.
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every
# AAR into target/aar-files (compile/runtime scope) and target/aar-test-files (test scope only).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
#   $3 = optional, colon-separated: more packages of the APP's own code that get a full copy of the
#        app's R (aapt --extra-packages), e.g. merged former library modules: com.a.lib:com.b.util
# Produces:
#   target/aar/<artifactId-version>/       each AAR unpacked (res normalised for aapt v1)
#   target/classes/                        classes.jar + libs/*.jar of every main AAR (javac, kotlinc, surefire)
#   target/aar-test-classes/               same for test-scoped AARs (androidx.test monitor ...)
#   target/generated-sources/aapt/         R.java of the app package (all resources, final ids) and of every
#                                          AAR package with resources (only the symbols in its R.txt)
#   target/resources.ap_                   manifest + compiled resources + assets: Robolectric's android_resource_apk
#   target/main-java/                      src/main/java less the files named in src/build/left-out.txt
# Needs: bash, unzip, awk, sed, aapt (apt-get install aapt android-framework-res).
set -euo pipefail
basedir=$1
target=$2
app_r_packages=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}
manifest=$basedir/src/main/AndroidManifest.xml
appres=$basedir/src/main/res
assets=$basedir/src/main/assets
gen=$target/generated-sources/aapt
apk=$target/resources.ap_

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# The sources the build compiles: src/main/java less the left-out files (one path a line, relative
# to src/main/java; '#' starts a comment). The README says why each one is left out.
rm -rf "$target/main-java"; mkdir -p "$target/main-java"
cp -a "$basedir/src/main/java/." "$target/main-java/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$basedir/src/build/left-out.txt" | while read -r f; do
  [ -n "$f" ] && rm -f "$target/main-java/$f"
done

# AARs are built by AGP with aapt2; aapt v1 rejects some of their values syntax, and API 29 lacks
# android:attr/lStar (androidx.core >= 1.7). The rewrites keep every R field the classes use.
normalize_res() { # $1 = res dir of one AAR
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
    -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g'
  # aapt2 accepts @id/x before x is declared in a layout; aapt v1 needs @+id/x
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

unpack() { # $1 = dir of .aar files, $2 = where their classes go
  local f name d j
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    d=$target/aar/$name
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
      normalize_res "$d/res"
      touch "$d/.unpacked"
    fi
  done
}
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-test-files" "$target/aar-test-classes"

# -S order is precedence (first wins): the app's res first, then every main-scope AAR's res.
res_args=(-S "$appres")
libs=()            # "package<TAB>dir" of every AAR that has resources or a non-empty R.txt
for f in "$target"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$target/aar/$(basename "$f" .aar)
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=1; fi
  if [ "$has_res" = 1 ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ -f "$d/R.txt" ]; then libs+=("$p	$d")
    elif [ -n "$p" ]; then   # resources but no R.txt (very old AAR): full R via aapt
      app_r_packages=${app_r_packages:+$app_r_packages:}$p
    fi
  fi
done
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
extra_args=()
[ -n "$app_r_packages" ] && extra_args=(--extra-packages "$app_r_packages")

rm -rf "$gen" "$target/aapt-symbols"; mkdir -p "$gen" "$target/aapt-symbols"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R classes for the app and ${#libs[@]} AARs"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" "${extra_args[@]}" \
  -J "$gen" --output-text-symbols "$target/aapt-symbols" -F "$apk" \
  2> >(grep -v 'libpng warning: iCCP' >&2)

# Library R classes: the symbols of the library's own R.txt, with the ids of the app's table
# (what AGP does). A package whose R.java is checked in under src/main/java is left alone.
app_symbols=$target/aapt-symbols/R.txt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
printf '%s\n' "${libs[@]}" | sort -u -t'	' -k1,1 | cut -f1 | while read -r p; do
  [ "$p" = "$app_pkg" ] && continue
  [ -f "$basedir/src/main/java/${p//.//}/R.java" ] && continue
  out=$gen/${p//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # every AAR with this package contributes its R.txt
  printf '%s\n' "${libs[@]}" | awk -F'\t' -v p="$p" '$1==p {print $2"/R.txt"}' | xargs cat 2>/dev/null | awk '!seen[$2" "$3]++' |
  awk -v pkg="$p" '
    FNR == NR {                       # the app table: final ids
      key = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[key] = v } else { val[key] = $4 }
      next
    }
    {
      key = $2 " " $3
      if ($1 == "int[]") {
        if (key in arr) { body[$2] = body[$2] "    public static final int[] " $3 " = " arr[key] ";\n" } else { miss++ }
      } else if (key in val) {
        body[$2] = body[$2] "    public static final int " $3 " = " val[key] ";\n"
      } else { miss++ }
    }
    END {
      print "/* Generated by src/build/android-res.sh from the library R.txt and the app resource table. */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (t in body) { print "  public static final class " t " {\n    private " t "() {}"; printf "%s", body[t]; print "  }" }
      print "}"
      if (miss) print "android-res.sh: " pkg ": " miss " R.txt symbols are not in the app table" > "/dev/stderr"
    }' "$app_symbols" - > "$out"
done

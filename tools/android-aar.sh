#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android Gradle plugin, no Android SDK).
# pom.xml runs it (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has written the AAR files Maven resolved (build-classpath, includeTypes=aar) to two lists.
#
#  1. unpacks every AAR; its classes.jar and libs/*.jar are extracted into target/classes
#     (compile/runtime AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#     which javac, kotlinc and surefire all have on their class paths;
#  2. runs aapt (v1) over src/main/res plus every AAR's res/ and writes R.java for the app
#     package and for every library package that has resources, and target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties (test class path) for Robolectric.
#
# Inputs come from environment variables set in pom.xml.
set -euo pipefail

: "${AAR_LIST_MAIN:?}" "${AAR_LIST_TEST:?}" "${WORK_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${APP_MANIFEST:?}" "${APP_RES:?}" "${APP_PACKAGE:?}" "${R_JAVA_DIR:?}" "${FRAMEWORK_RES:?}"
AAPT=${AAPT:-aapt}
APP_ASSETS=${APP_ASSETS:-}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}  # ':'-separated: more packages that get an R class of the app's resources
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-29}

die() { echo "android-aar.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install -y android-framework-res"

unzip_to() { # archive dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$1" -d "$2"
  else # the JDK's jar tool is always there
    (cd "$2" && jar xf "$1")
  fi
}

# Library resources are written for aapt2; make them readable by aapt v1 (edits in place):
#  values:  <id name="x"/>  ->  <item type="id" name="x"/>            (lifecycle, savedstate, ...)
#           <attr format=".." name="android:x"/> in a declare-styleable redefines a framework
#           attribute for aapt v1 -> drop the format                   (constraintlayout 2.1+)
#  others:  "@id/x" -> "@+id/x": aapt v1 rejects references to ids declared further down the
#           same file                                                  (material's layouts)
aapt1_compat() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# build-classpath writes one line, entries separated by ':' (class-path order: a library
# comes before the libraries it depends on, mostly)
read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t MAIN_AARS < <(read_list "$AAR_LIST_MAIN")
mapfile -t ALL_AARS < <(read_list "$AAR_LIST_TEST")
is_main() { local m; for m in "${MAIN_AARS[@]}"; do [ "$m" = "$1" ] && return 0; done; return 1; }

rm -rf "$WORK_DIR/aar" "$WORK_DIR/app-res" "$R_JAVA_DIR"
mkdir -p "$WORK_DIR/aar" "$WORK_DIR/app-res" "$R_JAVA_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# the app's resources go first: in aapt v1 the first -S wins, later ones are overlays
cp -R "$APP_RES" "$WORK_DIR/app-res/res"
aapt1_compat "$WORK_DIR/app-res/res"
res_args=(-S "$WORK_DIR/app-res/res")
asset_args=()
if [ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ]; then asset_args+=(-A "$APP_ASSETS"); fi
packages=()
IFS=: read -r -a extra_app_packages <<< "$EXTRA_R_PACKAGES"
packages+=("${extra_app_packages[@]}")

i=0
for aar in "${ALL_AARS[@]}"; do
  i=$((i + 1))
  dir="$WORK_DIR/aar/$(printf '%03d' "$i")-$(basename "$aar" .aar)"
  unzip_to "$aar" "$dir"
  if is_main "$aar"; then classes=$CLASSES_DIR; else classes=$TEST_CLASSES_DIR; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip_to "$jar" "$classes"; fi
  done
  has_res=; if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then has_res=1; fi
  if ! is_main "$aar"; then
    if [ -n "$has_res" ]; then echo "android-aar.sh: warning: test-only AAR $(basename "$aar") has resources; not linked" >&2; fi
    continue
  fi
  if [ -n "$has_res" ]; then
    aapt1_compat "$dir/res"
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview keeps the R.java of src/main/java (its ids pinned in res/values/public.xml)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
  fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
done

# jar manifests and signatures mean nothing in a class directory
rm -f "$CLASSES_DIR"/META-INF/MANIFEST.MF "$TEST_CLASSES_DIR"/META-INF/MANIFEST.MF \
      "$CLASSES_DIR"/META-INF/*.{SF,RSA,DSA} "$TEST_CLASSES_DIR"/META-INF/*.{SF,RSA,DSA}

extra=$(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

# -m -J: R.java (final ids) for APP_PACKAGE and, same ids, for every --extra-packages package
set -x
"$AAPT" package -f --auto-add-overlay --no-version-vectors \
  -M "$APP_MANIFEST" \
  -I "$FRAMEWORK_RES" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -m -J "$R_JAVA_DIR" ${extra:+--extra-packages "$extra"} \
  -F "$WORK_DIR/resources.ap_"
{ set +x; } 2>/dev/null

# Robolectric (RobolectricTestRunner.getBuildSystemApiProperties) reads this from the class path
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$WORK_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-aar.sh: ${#ALL_AARS[@]} AARs (${#MAIN_AARS[@]} main); R classes: $APP_PACKAGE ${extra//:/ }"

#!/usr/bin/env bash
# Run by Maven in generate-sources. Explodes the AARs that maven-dependency-plugin copied to
# target/aars/<scope>/, puts their classes on the class path (target/classes for compile and
# runtime scope, target/test-classes for test scope), then runs Debian's aapt over the app's res
# and every library's res. aapt writes R for the app and for each library package, and the
# resources apk that Robolectric loads.
set -euo pipefail
base=$1
app_package=$2
target=${TARGET_DIR:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
r_out=${3:-$target/generated-sources/aapt}
apk_out=${4:-$target/aapt/resources.ap_}
exploded=$target/aars/exploded

mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$(dirname "$apk_out")" "$r_out"

res_args=()
packages=()
for scope in compile runtime provided test; do
  [ -d "$target/aars/$scope" ] || continue
  case $scope in test) classes=$target/test-classes ;; *) classes=$target/classes ;; esac
  for aar in "$target/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      if [ -d "$dir/res" ]; then
        # aapt v1 rejects some resources that AAPT2-era libraries ship.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_package" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$r_out" \
  -F "$apk_out"

#!/bin/bash
# Links app res + all AAR res with Debian's aapt (API 29 framework-res) into target/resources.ap_
# and generates R.java for the app package and every library package.
# usage: aapt-link.sh <project basedir>
set -euo pipefail
B=${1:-.}; T=$B/target
AAR=$T/aar; RESCOPY=$T/aar-res; GEN=$T/generated-sources/aapt
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$RESCOPY" "$GEN"; mkdir -p "$RESCOPY" "$GEN"
S_ARGS=(); PKGS=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  # R classes only for libraries that have resources (non-empty R.txt)
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "ru.pelvarex.russia" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RESCOPY/$n"
    S_ARGS+=(-S "$RESCOPY/$n")
  fi
done
# aapt2-only syntax and attributes newer than the API 29 framework-res.apk
JAVA=java; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ] && JAVA="$JAVA_HOME/bin/java"
"$JAVA" "$(dirname "$0")/ResFix.java" "$RESCOPY"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_RES=${APP_RES:-$B/src/main/res}
APP_S=(); [ -d "$APP_RES" ] && APP_S=(-S "$APP_RES")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${APP_S[@]}" "${S_ARGS[@]}" \
  --extra-packages "$EXTRA" -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_"
"$JAVA" "$(dirname "$0")/ResFix.java" --patch-r "$GEN" "$RESCOPY"
echo "aapt: linked $(( ${#S_ARGS[@]} / 2 )) library res dirs, R for $(echo "$EXTRA" | tr : '\n' | wc -l) library packages"
# the app's own R.java is committed (src/main/java/ru/pelvarex/russia/R.java): keep aapt's copy aside
if [ -f "$B/src/main/java/ru/pelvarex/russia/R.java" ] && [ -f "$GEN/ru/pelvarex/russia/R.java" ]; then
  mv "$GEN/ru/pelvarex/russia/R.java" "$T/aapt-app-R.java.txt"
fi
# the committed R.java and aapt's app R must give every name they share the same id
rids() {
  sed -n -e 's/.*public static final class \([a-z_]*\) .*/C \1/p' \
    -e 's/.*public static \(final \)\{0,1\}int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-f]*\|[0-9]*\);.*/I \2 \3/p' "$1" |
    while read -r k a b; do if [ "$k" = C ]; then c=$a; else echo "$c.$a $((b))"; fi; done | sort
}
DIFF=$(join <(rids "$T/aapt-app-R.java.txt") <(rids "$B/src/main/java/ru/pelvarex/russia/R.java") | awk '$2 != $3')
if [ -n "$DIFF" ]; then
  echo "aapt and src/main/java/ru/pelvarex/russia/R.java give other ids (name, aapt, R.java):"
  echo "$DIFF"
  exit 1
fi

#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies put in target/aar-files into target/aar/<name>/ (res/ and
# AndroidManifest.xml stay there for aapt) and merges its classes.jar and libs/*.jar into
# target/classes, which becomes this module's jar.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$name"
  for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
done
# aapt's --extra-packages: the package of each AAR whose code reads its own R.
for d in aar/*/; do
  if [ -s "$d/R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; fi
done | sort -u | paste -sd: > extra-packages.txt

#!/usr/bin/env bash
# Compiles all of src/main/java, the exclusion list ignored, and prints the compiler's errors per file
# (Kotlin first; javac's only show once every Kotlin file compiles). Not part of CI: it fails until the
# whole app compiles. The full log is target/progress.log.
cd "$(dirname "$0")/.."
mvn -B -Pall compile > target/progress.log 2>&1
grep -oE '^\[ERROR\] (file://)?/[^:]*\.(kt|java)(:\[?[0-9]+)' target/progress.log \
  | sed -E 's#^\[ERROR\] (file://)?##; s#:\[?[0-9]+$##; s#^.*/target/included-src/#src/main/java/#' \
  | sort | uniq -c | sort -rn
printf '%s errors in %s files\n' \
  "$(grep -cE '^\[ERROR\] (file://)?/[^:]*\.(kt|java)(:\[?[0-9]+)' target/progress.log)" \
  "$(grep -oE '^\[ERROR\] (file://)?/[^:]*\.(kt|java)' target/progress.log | sort -u | wc -l)"

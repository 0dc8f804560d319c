#!/usr/bin/env bash
# Compiles all of src/main/java, the exclusion list ignored, and prints the compiler's errors per file.
# Not part of CI: it fails until the whole app compiles.
#  - kotlinc: every error of the Kotlin files (javac only runs in Maven once they all compile);
#  - javac alone over the Java files (without the Kotlin classes; errors that only name a class declared
#    in a .kt file are left out), so that the Java files' own errors show now.
# Logs: $BUILD_DIR/progress.log and $BUILD_DIR/progress-javac.log (BUILD_DIR defaults to target).
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-$(pwd)/target}
mkdir -p "$T"
mvn -B -Pall compile -Dbuild.dir="$T" > "$T/progress.log" 2>&1
[ -s "$T/cp.txt" ] || mvn -B -q dependency:build-classpath -Dbuild.dir="$T" -Dmdep.outputFile="$T/cp.txt" > /dev/null
find "$T/included-src" stubs -name '*.java' > "$T/java-files.txt"
rm -rf "$T/javac-out"
javac -proc:none -nowarn -Xprefer:source -implicit:none -encoding UTF-8 -Xmaxerrs 100000 -d "$T/javac-out" \
  -cp "$(cat "$T/cp.txt"):$T/classes" -sourcepath "$T/included-src:stubs:$T/generated-sources/r" \
  @"$T/java-files.txt" > "$T/progress-javac.log" 2>&1
kotlin_names=$(find "$T/included-src" stubs -name '*.kt' -exec grep -ohE '^\s*(\w+ )*(class|object|interface) \w+' {} + \
  | awk '{print $NF}' | sort -u)
echo "== kotlinc =="
grep -oE '^\[ERROR\] file://[^:]*\.kt' "$T/progress.log" | sed -E 's#^.*/included-src/#src/main/java/#; s#^\[ERROR\] file://'"$(pwd)"'/##' \
  | sort | uniq -c | sort -rn
echo "$(grep -cE '^\[ERROR\] file://[^:]*\.kt:' "$T/progress.log") kotlinc errors in $(grep -oE '^\[ERROR\] file://[^:]*\.kt' "$T/progress.log" | sort -u | wc -l) files"
echo "== javac (Java files alone) =="
python3 - "$T/progress-javac.log" $kotlin_names <<'PY'
import re, sys, collections
log = open(sys.argv[1], errors='replace').read().split('\n')
kotlin = set(sys.argv[2:])
per = collections.Counter()
for i, line in enumerate(log):
    m = re.match(r'(\S+\.java):\d+: error: (.*)', line)
    if not m:
        continue
    f, msg = m.groups()
    sym = ' '.join(log[i + 1:i + 5])
    s = re.search(r'symbol:\s+class (\w+)', sym)
    if msg.startswith('cannot find symbol') and s and s.group(1) in kotlin:
        continue
    f = re.sub(r'^.*/included-src/', 'src/main/java/', f)
    per[f] += 1
for f, n in per.most_common():
    print(f'{n:7d} {f}')
print(f'{sum(per.values())} javac errors in {len(per)} files')
PY

#!/bin/sh
set -e
m2=$HOME/.m2/repository
mvn -B -q dependency:resolve
mkdir -p target
awk '/ class [a-z]+ \{/{t=$5} /static int/{printf "com.ralnerex.science13270:%s/%s = 0x%x\n", t, $4, $6}' src/main/java/com/ralnerex/science13270/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $m2/org/robolectric/android-all/14-*/*.jar \
    --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.ap_ target/res.zip
# Robolectric needs the classes of the androidx.test:monitor AAR.
cd target && unzip -o -q $m2/androidx/test/monitor/*/monitor-*.aar classes.jar && unzip -o -q classes.jar -d test-classes && cd ..
mvn -B test "$@"

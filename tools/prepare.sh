#!/bin/bash
# Fetches and unpacks what Maven cannot put on a class path by itself, once per clean checkout:
# - the AARs of pom.xml's profile "aars": each one's classes.jar (and libs/) under target/aar/<name>,
#   its res/ rewritten for Debian's aapt under target/aar-res/<name> (aapt1compat.py);
# - AsyncStorage's ReactDatabaseSupplier and AsyncLocalStorageUtil from its npm package, with the
#   BuildConfig that its Gradle build would generate (the package's defaults).
# Then target/aar/ready switches pom.xml's profile "aar-classes" on.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/aar/ready ] && exit 0
rm -rf target/aar target/aar-files target/aar-res target/npm
mvn -B -q -P 'aars,!aar-classes' dependency:copy-dependencies -DincludeTypes=aar \
  -DoutputDirectory=target/aar-files -Dmdep.prependGroupId=true -Dmdep.stripVersion=true
libs=()
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ] && libs+=("$d")
done
python3 tools/aapt1compat.py target/aar-res "${libs[@]}"

AS=com/reactnativecommunity/asyncstorage
mkdir -p target/npm target/npm/src/$AS
(cd target/npm && npm pack -q @react-native-async-storage/async-storage@2.2.0 >/dev/null && tar xzf ./*.tgz)
cp target/npm/package/android/src/main/java/$AS/{ReactDatabaseSupplier,AsyncLocalStorageUtil}.java target/npm/src/$AS/
cat > target/npm/src/$AS/BuildConfig.java <<'JAVA'
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
  public static final Long AsyncStorage_db_size = 6L;
  public static final boolean AsyncStorage_useDedicatedExecutor = false;
  public static final boolean AsyncStorage_useNextStorage = false;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
JAVA
touch target/aar/ready

#!/usr/bin/env bash
# Builds the app and starts it under Robolectric from its launcher (AppMain), playing the steps
# given as arguments (README: "Start the app"). Screenshots go to target/screenshots.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q -DskipTests test-compile
rm -rf target/screenshots
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=src/build/hosts \
  -Djavax.net.ssl.keyStore=src/build/stand-ins.p12 -Djavax.net.ssl.keyStorePassword=stand-in \
  -Djavax.net.ssl.trustStore=src/build/stand-ins.p12 -Djavax.net.ssl.trustStorePassword=stand-in \
  -cp "target/test-classes:target/classes:target/aar-test-classes:$(cat target/test-classpath.txt)" \
  com.selmedor.record.AppMain "$@"

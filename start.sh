#!/usr/bin/env bash
# The start: AndroidLauncher on the stand-in phone (README); typed lines are read from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -Djava.library.path=target/native -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  org.junit.runner.JUnitCore phone.Start

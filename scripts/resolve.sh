#!/usr/bin/env bash
# The online step of test.sh and start.sh: resolves all that the offline `mvn -o` runs need (the build's plugins,
# the surefire plugin with its dependencies and its JUnit 4 provider) and compiles the app and its tests.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q dependency:get -Dartifact=org.apache.maven.surefire:surefire-junit4:3.5.2
mvn -B -q test -DskipTests

#!/usr/bin/env bash
# One command from a clean checkout, on x86_64 or arm64 Debian: installs aapt, unzip and ffmpeg (Debian
# packages) if missing, then runs Maven (default goal: test). Extra arguments go to Maven, e.g.
#   tools/build.sh test -Dtest=SplashRoutingTest
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup-tools.sh
# kotlinc 1.9 does not start on Java 25 (IllegalArgumentException: 25.0.x): use Java 17 or 21.
if ! "${JAVA_HOME:-/nonexistent}/bin/java" -version 2>&1 | grep -qE 'version "(17|21)\.'; then
  for d in /usr/lib/jvm/java-17-openjdk-* /usr/lib/jvm/java-21-openjdk-*; do
    if [ -x "$d/bin/java" ]; then export JAVA_HOME=$d; break; fi
  done
fi
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B -ntp "$@"

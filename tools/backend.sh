#!/usr/bin/env bash
# Runs the stand-in backend (stubs/server) alone on this machine, serving stubs/server/data:
#   tools/backend.sh [port (8080)]
# The app's default base URL (res/values/api_config.xml) is http://localhost:8080/. Needs Gson in
# the local Maven repository, which tools/build.sh fetches.
set -euo pipefail
cd "$(dirname "$0")/.."
gson="${HOME}/.m2/repository/com/google/code/gson/gson/2.9.1/gson-2.9.1.jar"
out=target/stub-backend
mkdir -p "$out"
javac -d "$out" -cp "$gson" $(find stubs/server/java -name '*.java')
exec java -cp "$out:$gson" stub.backend.StubBackend "${1:-8080}" stubs/server/data

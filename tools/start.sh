#!/usr/bin/env bash
# Starts the app from its launcher under Robolectric, with the stand-in backend running (the test
# starts it on a free loopback port), and reports where it got to: the activity reached, and a PNG
# screenshot of each screen passed (Robolectric's native graphics), under target/start/.
# It is the test class com.alvovan.adbanao.StartTest, run alone through tools/build.sh.
#   tools/start.sh [more Maven arguments]
set -uo pipefail
cd "$(dirname "$0")/.."
rm -rf target/start
bash tools/build.sh test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
status=$?
echo "--- where the app got to (target/start/report.txt) ---"
cat target/start/report.txt 2>/dev/null || echo "no report: the build or the start failed (see above)"
exit $status

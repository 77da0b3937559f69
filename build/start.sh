#!/usr/bin/env bash
# Starts the stub server, then launches the app under Robolectric as a first-time user would
# (AppStart): splash with the agreement, agree, the main screen with the albums from the server.
# A picture of each screen goes to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8765}
java stubs/server/StubServer.java "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstub.url="http://127.0.0.1:$port/"
ls target/screens

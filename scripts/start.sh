#!/usr/bin/env bash
# Starts the backend stand-in and opens SplashActivity under Robolectric, then the login screen; prints each screen.
# bash scripts/start.sh [account [password]]   (with an account it also logs in and shows the home screen)
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/resolve.sh
unshare -n -- sh -c 'ip link set lo up && exec "$@"' sh mvn -o -B -q surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.account="${1:-}" -Dstart.password="${2:-123456}" -DtrimStackTrace=false \
    -Dsurefire.useFile=false -DredirectTestOutputToFile=false

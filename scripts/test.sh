#!/usr/bin/env bash
# Builds the app and runs its tests: an online resolve first, then the tests inside a
# loopback-only network namespace, so that nothing can reach an address other than this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/resolve.sh
unshare -n -- sh -c 'ip link set lo up && mvn -o -B test "$@"' sh "$@"

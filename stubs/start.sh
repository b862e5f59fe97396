#!/usr/bin/env bash
# Builds the app and starts it under Robolectric against the content-server stand-in.
# Usage: bash stubs/start.sh [--start ActivityName key=value...] [text to tap | back]...
cd "$(dirname "$0")/.." && mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.args="$(printf '%s\n' "$@")"

#!/usr/bin/env bash
# The app's start: runs the app under Robolectric (the phone) against the replacement server and
# plays a steps file as a person would, printing after each step the current activity, the top
# fragment and the texts on screen.
#   ./start.sh [steps-file]        steps from the file
#   ./start.sh < steps             steps from standard input (when it is not a terminal)
#   ./start.sh                     just launch and print the first screen
# Verbs and an example: README.md, examples/first-run.steps.
# Settings (environment): VOLO_SERVER_URL (the API base URL of a server already running, e.g.
# http://127.0.0.1:8765/v1.0/: no server is started), VOLO_SERVER_CLASS (the server's main class;
# found in stubs/ otherwise),
# VOLO_START_TRACE=1 (print what the host does with the activities), JAVA_OPTS (extra JVM options).
set -euo pipefail

root=$(cd "$(dirname "$0")" && pwd)
target="$root/target"
stamp="$target/start.stamp"
cp_file="$target/cp.txt"
work=$(mktemp -d)
server_pid=""

cleanup() {
    if [ -n "$server_pid" ] && kill -0 "$server_pid" 2>/dev/null; then
        kill "$server_pid" 2>/dev/null || true
        wait "$server_pid" 2>/dev/null || true
    fi
    rm -rf "$work"
}
trap cleanup EXIT
trap 'exit 130' INT TERM

# ---- steps ---------------------------------------------------------------------------------
steps=""
if [ $# -ge 1 ]; then
    [ -f "$1" ] || { echo "start.sh: no such steps file: $1" >&2; exit 2; }
    steps=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
elif [ ! -t 0 ]; then
    steps="$work/steps"
    cat > "$steps"
fi

mvn_run() {
    # offline first (everything is in ~/.m2 once built), online when that fails
    (cd "$root" && mvn -B -q -o -Dstyle.color=never "$@") || (cd "$root" && mvn -B -q -Dstyle.color=never "$@")
}

# ---- build when sources are newer than the last build --------------------------------------
need_build=0
if [ ! -f "$stamp" ] || [ ! -f "$target/test-classes/com/evdeto/volo/start/StartRun.class" ] \
        || [ ! -d "$target/classes/com/evdeto" ]; then
    need_build=1
elif [ -n "$(find "$root/src" "$root/stubs" "$root/build" "$root/pom.xml" -newer "$stamp" -type f 2>/dev/null | head -1)" ]; then
    need_build=1
fi
if [ "$need_build" = 1 ]; then
    echo "start.sh: building (mvn test-compile)..." >&2
    mvn_run test-compile >&2
    touch "$stamp"
fi

# ---- the test class path, written once -----------------------------------------------------
if [ ! -s "$cp_file" ] || [ "$root/pom.xml" -nt "$cp_file" ]; then
    mvn_run dependency:build-classpath -Dmdep.includeScope=test -DexcludeArtifactIds=android-all -Dmdep.outputFile="$cp_file" >&2
fi
# android-all goes on as the build strips it (build/aar.sh: without android.os.Build), as in the tests
classpath="$target/test-classes:$target/classes:$(cat "$cp_file"):$target/test-aar/monitor-classes.jar:$target/test-aar/android-all.jar"

# ---- the replacement server, on a free loopback port (or the one VOLO_SERVER_URL names) ----
base=${VOLO_SERVER_URL:-}
server_class=${VOLO_SERVER_CLASS:-}
if [ -z "$base" ] && [ -z "$server_class" ] && [ -d "$root/stubs" ]; then
    main_file=$(grep -rlE 'public static void main\(String' "$root/stubs" --include='*.java' 2>/dev/null \
        | xargs -r grep -lE 'HttpServer' 2>/dev/null | sort | head -1 || true)
    if [ -n "$main_file" ]; then
        server_class=$(realpath --relative-to="$root/stubs" "$main_file" | sed 's/\.java$//; s|/|.|g')
    fi
fi
server_props=()
if [ -n "$base" ]; then
    echo "start.sh: the running server at $base (VOLO_SERVER_URL; none started)" >&2
elif [ -n "$server_class" ]; then
    data_file=$(find "$root/stubs" -name data.json -path "*$(echo "${server_class%.*}" | tr . /)*" 2>/dev/null | head -1 || true)
    data_prop=()
    [ -n "$data_file" ] && data_prop=(-Dstubserver.data="$data_file")
    server_log="$target/start-server.log"
    : > "$server_log"   # no earlier run's URL for the wait below to find
    java -cp "$classpath" "${data_prop[@]}" "$server_class" 0 > "$server_log" 2>&1 &
    server_pid=$!
    base=""
    for _ in $(seq 1 300); do
        base=$(grep -oE 'https?://[^[:space:]]+' "$server_log" 2>/dev/null | head -1 || true)
        [ -n "$base" ] && break
        kill -0 "$server_pid" 2>/dev/null || break
        sleep 0.1
    done
    if [ -n "$base" ]; then
        echo "start.sh: server $server_class at $base (log: target/start-server.log)" >&2
    else
        echo "start.sh: the server ($server_class) did not start; see target/start-server.log" >&2
        tail -5 "$server_log" >&2 || true
    fi
else
    echo "start.sh: no replacement server in stubs/ yet: the app talks to its built-in URLs" >&2
fi
if [ -n "$base" ]; then
    case "$base" in */) ;; *) base="$base/" ;; esac
    origin=$(echo "$base" | sed -E 's|^(https?://[^/]+).*|\1|')
    server_props=(-Dvolo.api.url="$base" -Dvolo.image.url="$origin/withvolo")
    # outside hosts the app fetches from (the Facebook picture) go through the server as a proxy
    server_props+=(-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="${origin##*:}")
fi

# ---- the phone ------------------------------------------------------------------------------
agent="Dalvik/2.1.0 (Linux; U; Android 15; Pixel 7 Build/AP4A.250105.002)"
trace=()
[ -n "${VOLO_START_TRACE:-}" ] && trace=(-Dvolo.start.trace=true)
status=0
# pipefail: the run's status is java's when it fails
# shellcheck disable=SC2086
java ${JAVA_OPTS:-} -cp "$classpath" \
    -Drobolectric.usePreinstrumentedJars=false \
    --add-opens=java.base/java.io=ALL-UNNAMED \
    -Dhttp.agent="$agent" \
    "${server_props[@]}" "${trace[@]}" \
    -Dvolo.steps="$steps" \
    org.junit.runner.JUnitCore com.evdeto.volo.start.StartRun 2>&1 \
    | sed -u -E -e '/^JUnit version /d' -e '/^\.$/d' -e '/^Time: [0-9.,]+$/d' -e '/^OK \(1 test\)$/d' \
        -e '/^Invalid ID 0x00000000\.$/d' -e '/^Intent = Intent \{.*Matching wrappers: \[\]$/d' \
        -e '/Android SDK 3[67] requires Java 21/d' \
    || status=$?
exit "$status"

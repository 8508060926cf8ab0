#!/usr/bin/env bash
# Installs the Debian packages the build and the app need: aapt v1, the API 29 framework-res.apk, unzip,
# and ffmpeg (the stand-ins of the video libraries hand their work on to it).
# Safe to run repeatedly; does nothing when they are already installed.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && command -v ffmpeg >/dev/null 2>&1 \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=
[ "$(id -u)" -eq 0 ] || SUDO=sudo
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq aapt android-framework-res unzip ffmpeg >/dev/null
command -v aapt >/dev/null

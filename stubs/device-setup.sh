#!/usr/bin/env bash
# Stand-in for the device's file system: makes the two fixed device paths that Main2Activity's
# ffmpeg install uses, the app's data folder and /system/bin/chmod, on this machine.
set -e
mkdir -p /data/data/video.art.official.videoplayer /system/bin
[ -e /system/bin/chmod ] || ln -s "$(command -v chmod)" /system/bin/chmod

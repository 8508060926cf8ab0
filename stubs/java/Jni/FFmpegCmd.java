// Stands in for EpMedia's FFmpegCmd (Jni), which no registry serves and whose native library is
// absent: the command is handed on to Debian's ffmpeg program, on a thread of its own. Progress is
// ffmpeg's time= against the duration (microseconds) when one is given.
package Jni;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static volatile Process process;

    public static void exec(String[] cmds, final long duration, final OnEditorListener listener) {
        final List<String> cmd = new ArrayList<>(Arrays.asList(cmds));
        if (!cmd.isEmpty() && cmd.get(0).equals("ffmpeg")) {
            cmd.remove(0);
        }
        // ffmpeg must never wait for an answer on stdin
        cmd.addAll(0, Arrays.asList("ffmpeg", "-nostdin"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                    process = p;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher m = TIME.matcher(line);
                        if (duration > 0 && m.find()) {
                            double us = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                    + Double.parseDouble(m.group(3))) * 1000000;
                            listener.onProgress((float) Math.min(1, us / duration));
                        } else {
                            Log.d("FFmpegCmd", line);
                        }
                    }
                    success = p.waitFor() == 0;
                } catch (Exception e) {
                    Log.e("FFmpegCmd", "ffmpeg failed", e);
                    success = false;
                }
                if (success) {
                    listener.onProgress(1);
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }).start();
    }

    public static void exit() {
        Process p = process;
        if (p != null && p.isAlive()) {
            p.destroy();
        }
    }
}

// Stands in for PhotoMovie's GLMovieRecorder (com.hw.photomovie), which no registry serves. The work
// is handed on to Debian's ffmpeg program: each photo is shown for PHOTO_MS, the movie type becomes an
// xfade transition, and the music, when given, is looped under the whole movie.
package com.hw.photomovie.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GLMovieRecorder {
    private static final int PHOTO_MS = 3000;
    private static final int TRANSITION_MS = 1000;
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public GLSurfaceMovieRenderer movieRenderer;
    public String musicPath;
    public Exception audioRecordException;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int iFrameInterval;
    private String outputPath;

    public interface OnRecordListener {
        void onRecordFinish(boolean success);

        void onRecordProgress(int recordedDuration, int totalDuration);
    }

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    public void startRecord(final OnRecordListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = record(listener);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRecordFinish(success);
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike PhotoMovie's recorder, which encodes the frames its OpenGL renderer draws, this stub
     * builds an ffmpeg command from the photo list alone, so movieRenderer.movieFilter is never
     * read and no filter reaches the file. Each photo after the first fades into the next at
     * offset i * PHOTO_MS. With three photos, the inputs last 4, 4 and 3 seconds, the two xfades
     * start at 3 and 6 seconds, and the output is cut at total = 9000 ms.
     */
    private boolean record(final OnRecordListener listener) {
        PhotoMovie movie = movieRenderer.photoMovie;
        List<PhotoData> photos = movie.photoSource.getSourceData();
        int count = photos.size();
        final int total = count * PHOTO_MS;
        // x264 needs even sides
        int w = width / 2 * 2;
        int h = height / 2 * 2;
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // every photo but the last also lasts through the transition into the next one
            int length = i < count - 1 ? PHOTO_MS + TRANSITION_MS : PHOTO_MS;
            String uri = photos.get(i).getUri();
            cmd.addAll(Arrays.asList("-loop", "1", "-t", seconds(length), "-i",
                    uri.startsWith("file://") ? uri.substring(7) : uri));
            graph.append('[').append(i).append(":v]scale=").append(w).append(':').append(h)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(w).append(':').append(h)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=").append(frameRate)
                    .append(",format=yuv420p[v").append(i).append("];");
        }
        String last = "[v0]";
        for (int i = 1; i < count; i++) {
            graph.append(last).append("[v").append(i).append("]xfade=transition=").append(transition(movie.movieType))
                    .append(":duration=").append(seconds(TRANSITION_MS))
                    .append(":offset=").append(seconds(i * PHOTO_MS)).append("[x").append(i).append("];");
            last = "[x" + i + "]";
        }
        if (graph.length() > 0) {
            graph.setLength(graph.length() - 1);
        }
        if (musicPath != null) {
            cmd.addAll(Arrays.asList("-stream_loop", "-1", "-i", musicPath));
        }
        cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", last));
        if (musicPath != null) {
            cmd.addAll(Arrays.asList("-map", count + ":a", "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-b:v", String.valueOf(bitRate), "-r", String.valueOf(frameRate),
                "-g", String.valueOf(frameRate * iFrameInterval), "-pix_fmt", "yuv420p", "-t", seconds(total), outputPath));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    final int recorded = (int) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecordProgress(Math.min(recorded, total), total);
                        }
                    });
                } else {
                    Log.d("GLMovieRecorder", line);
                }
            }
            return process.waitFor() == 0;
        } catch (Exception e) {
            Log.e("GLMovieRecorder", "ffmpeg failed", e);
            return false;
        }
    }

    private static String seconds(int ms) {
        return String.valueOf(ms / 1000.0);
    }

    private static String transition(PhotoMovieFactory.MovieType type) {
        switch (type) {
            case VERTICAL_TRANS:
                return "slideup";
            case WINDOW:
                return "vertopen";
            case GRADIENT:
                return "fade";
            case SCALE_TRANS:
                return "smoothleft";
            case THAW:
                return "dissolve";
            case SCALE:
                return "zoomin";
            default:
                return "slideleft";
        }
    }
}

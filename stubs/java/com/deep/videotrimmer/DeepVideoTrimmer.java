// Stand-in for the DeepVideoTrimmer library (not served here): a video preview over a bar with two
// handles that choose the part to keep (at most maxDuration seconds), and Cancel / Save buttons.
// Save hands the cut on to Debian's ffmpeg program (stream copy into destinationPath) and gives the
// listener the new file with the range; should ffmpeg fail, the listener gets the source with it.
package com.deep.videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.deep.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public class DeepVideoTrimmer extends LinearLayout {
    private final VideoView videoView;
    private final RangeBar rangeBar;
    private final TextView rangeText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri source;
    private OnTrimVideoListener onTrimVideoListener;
    private String destinationPath;
    private int maxDurationMs = Integer.MAX_VALUE;
    private int durationMs;
    private int startMs;
    private int endMs;

    private final Runnable stopAtEnd = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) return;
            if (videoView.getCurrentPosition() >= endMs) {
                videoView.pause();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public DeepVideoTrimmer(Context context) {
        this(context, null);
    }

    public DeepVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        rangeBar = new RangeBar(context);
        addView(rangeBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        rangeText = new TextView(context);
        rangeText.setGravity(Gravity.CENTER);
        addView(rangeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        Button save = new Button(context);
        save.setText("Save");
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> {
            videoView.stopPlayback();
            if (onTrimVideoListener != null) onTrimVideoListener.cancelAction();
        });
        save.setOnClickListener(v -> {
            videoView.pause();
            trim();
        });
        videoView.setOnPreparedListener(mp -> {
            durationMs = mp.getDuration();
            startMs = 0;
            endMs = Math.min(durationMs, maxDurationMs);
            rangeChanged();
        });
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.seekTo(startMs);
                videoView.start();
                handler.post(stopAtEnd);
            }
            return true;
        });
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        videoView.setVideoURI(uri);
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    /** The longest part that can be kept, in seconds. */
    public void setMaxDuration(int maxDuration) {
        maxDurationMs = maxDuration * 1000;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    private void rangeChanged() {
        rangeText.setText(String.format(Locale.US, "%s - %s", time(startMs), time(endMs)));
        rangeBar.invalidate();
        videoView.seekTo(startMs);
    }

    private void trim() {
        final int start = startMs;
        final int end = endMs;
        final File output = new File(destinationPath, "trimmed_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            Uri result = source;
            try {
                Process process = new ProcessBuilder("ffmpeg", "-y",
                        "-ss", seconds(start), "-t", seconds(end - start),
                        "-i", source.getPath(), "-c", "copy", output.getPath())
                        .redirectErrorStream(true).start();
                InputStream log = process.getInputStream();
                byte[] buffer = new byte[8192];
                while (log.read(buffer) != -1) {
                    // ffmpeg's report is read only so that it never blocks on a full pipe.
                }
                if (process.waitFor() == 0) {
                    result = Uri.fromFile(output);
                } else {
                    Log.e("DeepVideoTrimmer", "ffmpeg exited with " + process.exitValue());
                }
            } catch (Exception e) {
                Log.e("DeepVideoTrimmer", "ffmpeg could not be run", e);
            }
            final Uri uri = result;
            handler.post(() -> {
                if (onTrimVideoListener != null) onTrimVideoListener.getResult(uri, start, end);
            });
        }).start();
    }

    private static String seconds(int ms) {
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    private static String time(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The video's length as a track, the kept part highlighted between two round handles. */
    private final class RangeBar extends View {
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint kept = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean draggingStart;

        RangeBar(Context context) {
            super(context);
            track.setColor(Color.GRAY);
            kept.setColor(0xFF3D79E0);
            handle.setColor(Color.WHITE);
        }

        private float radius() {
            return getHeight() / 4f;
        }

        private float xOf(int ms) {
            float left = radius();
            float width = getWidth() - 2 * radius();
            return durationMs == 0 ? left : left + width * ms / durationMs;
        }

        private int msAt(float x) {
            float width = getWidth() - 2 * radius();
            float fraction = Math.max(0f, Math.min(1f, (x - radius()) / width));
            return Math.round(fraction * durationMs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float y = getHeight() / 2f;
            float thickness = dp(4);
            canvas.drawRect(radius(), y - thickness / 2, getWidth() - radius(), y + thickness / 2, track);
            canvas.drawRect(xOf(startMs), y - thickness / 2, xOf(endMs), y + thickness / 2, kept);
            canvas.drawCircle(xOf(startMs), y, radius(), handle);
            canvas.drawCircle(xOf(endMs), y, radius(), handle);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (durationMs == 0) return false;
            int ms = msAt(event.getX());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                draggingStart = Math.abs(ms - startMs) < Math.abs(ms - endMs);
            }
            // Moving one handle drags the other along when the part would grow past maxDuration.
            if (draggingStart) {
                startMs = Math.min(ms, endMs);
                endMs = (int) Math.min(endMs, (long) startMs + maxDurationMs);
            } else {
                endMs = Math.max(ms, startMs);
                startMs = Math.max(startMs, endMs - maxDurationMs);
            }
            rangeChanged();
            return true;
        }
    }
}

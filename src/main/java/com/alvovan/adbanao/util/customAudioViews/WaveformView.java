/*
 * Renders the frame peaks of a SoundFile. setSoundFile and setIsDrawBorder store their state and
 * invalidate the view. onDraw then maps every pixel column to one frame and draws a vertical bar
 * centred on the middle line.
 */
package com.alvovan.adbanao.util.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the loudness of a SoundFile as vertical bars across the view's width, with an optional
 * border.
 */
public class WaveformView extends View {
    private final Paint wavePaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Empty until a sound file is set, so onDraw draws at most the border until then.
     */
    private int[] gains = new int[0];
    private boolean drawBorder;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    public void setSoundFile(SoundFile soundFile) {
        gains = soundFile.getFrameGains();
        invalidate();
    }

    public void setIsDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (gains.length > 0 && width > 0) {
            float middle = height / 2f;
            for (int x = 0; x < width; x++) {
                // Picks the frame under column x, using a long product so it cannot overflow int:
                // with width 400 and 100 frames, x 399 maps to frame 99.
                int gain = gains[(int) ((long) x * gains.length / width)];
                // Scales the peak against half the height: gain 16384 with height 200 gives a bar
                // of about 50 px on each side of the middle.
                float half = middle * gain / Short.MAX_VALUE;
                canvas.drawLine(x, middle - half, x, middle + half, wavePaint);
            }
        }
        if (drawBorder) {
            // Inset by one pixel so the 2 px stroke stays inside the view's bounds.
            canvas.drawRect(1f, 1f, width - 1f, height - 1f, borderPaint);
        }
    }
}

// Stand-in for the devlomi CircularStatusView library (not served here): a ring split into
// portionsCount equal arcs with a small gap between them, as around a status picture.
package com.devlomi.circularstatusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, whose portion width, spacing and colours can be set from XML attributes,
 * this stub reads no attributes and draws every arc in one fixed colour, with a 2dp stroke and an
 * 8-degree gap.
 */
public class CircularStatusView extends View {
    private static final float GAP_DEGREES = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int portionsCount;

    public CircularStatusView(Context context) {
        this(context, null);
    }

    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF25D366);
    }

    public void setPortionsCount(int portionsCount) {
        this.portionsCount = portionsCount;
        invalidate();
    }

    public int getPortionsCount() {
        return portionsCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (portionsCount <= 0) return;
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (portionsCount == 1) {
            canvas.drawArc(bounds, 0, 360, false, paint);
            return;
        }
        float portion = 360f / portionsCount;
        for (int i = 0; i < portionsCount; i++) {
            canvas.drawArc(bounds, -90 + i * portion + GAP_DEGREES / 2, portion - GAP_DEGREES, false, paint);
        }
    }
}

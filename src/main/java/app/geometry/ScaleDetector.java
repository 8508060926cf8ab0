/*
 * The owner feeds it raw events, and it reads only pointers 0 and 1. It turns their positions into
 * the span, span vector and focus that the callback reads from public fields. It reports begin,
 * scale and end around the inProgress flag.
 */
package app.geometry;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detector. The scale factor is the current finger span over the span
 * kept from the last onScale that returned true, so a callback that returns false gets the factor
 * since the gesture began.
 */
public class ScaleDetector {

    public static class ScaleGestureCallback {
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, ScaleDetector detector) {
        }
    }

    public final ScaleGestureCallback callback;
    public boolean inProgress = false;
    public float focusX;
    public float focusY;
    public final Vector2D currentSpanVector = new Vector2D();
    public float previousSpan;
    public float currentSpan;

    public ScaleDetector(ScaleGestureCallback callback) {
        this.callback = callback;
    }

    public float getScaleFactor() {
        // Spans of 100 then 150 give 1.5; a zero previous span, with both fingers on one point,
        // gives 1 instead of dividing by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The gesture begins only when the second finger lands; a third finger does not
                // restart it.
                if (event.getPointerCount() == 2) {
                    readPointers(event);
                    previousSpan = currentSpan;
                    // If onScaleBegin returns false, no moves are reported for this gesture.
                    inProgress = callback.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    readPointers(event);
                    if (callback.onScale(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Any finger lifting ends the gesture, even if two remain. It resumes only when a
            // later finger lands with a count of two.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    callback.onScaleEnd(view, this);
                    inProgress = false;
                }
                break;
        }
        // Always reports the event as handled.
        return true;
    }

    private void readPointers(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        currentSpanVector.set(x1 - x0, y1 - y0);
        // Distance between pointers 0 and 1; the focus below is their midpoint.
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
    }
}

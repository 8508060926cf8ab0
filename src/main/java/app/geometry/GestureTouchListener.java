/*
 * Every touch event goes first to a ScaleDetector built around the inner ScaleHandler, and then to
 * the drag switch. While that detector reports a gesture in progress, the drag is skipped, so
 * one-finger and two-finger handling do not act on the same move. The drag state (downX, downY,
 * activePointerId) lives in this object, so it is shared by every view this listener is attached
 * to. Scaling is not applied to the view here; only the listener's resize receives it.
 */
package app.geometry;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags a sticker with one finger and pinch-scales (through the listener's resize) and rotates it
 * with two, reporting touches and centre-line snaps to the listener.
 */
public class GestureTouchListener implements View.OnTouchListener {

    public interface StickerEventListener {
        void onTouchDown2(View view);
        void onTouchUp2(View view);
        void onTouchMove2(View view);
        void onCenterX2(View view);
        void onCenterY2(View view);
        void onCenterXY2(View view);
        void onOtherXY2(View view);
        void resize(float scaleFactor);
    }

    public Context context;
    /**
     * Its inProgress flag is what turns one-finger dragging off during a pinch.
     */
    public ScaleDetector scaleDetector;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    /** A background photo is not brought in front of the other layers when touched. */
    public boolean backgroundPhoto = false;
    public StickerEventListener listener;
    /**
     * Touch point in the view's own coordinates where the tracked finger went down; each move
     * measures its offset from here.
     */
    public float downX;
    public float downY;
    /**
     * -1 means no finger is tracked; findPointerIndex then returns -1 and moves are ignored.
     */
    public int activePointerId = -1;

    public GestureTouchListener(Context context) {
        this.context = context;
        this.scaleDetector = new ScaleDetector(new ScaleHandler());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Must run before the switch, so a second finger's POINTER_DOWN sets inProgress before the
        // next move is handled.
        scaleDetector.onTouchEvent(view, event);
        ViewGroup parent = (ViewGroup) view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Stops a scrolling parent from taking over the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onTouchDown2(view);
                }
                if (!backgroundPhoto) {
                    view.bringToFront();
                }
                downX = event.getX();
                downY = event.getY();
                // On ACTION_DOWN the only finger is at index 0.
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onTouchMove2(view);
                }
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1 && !scaleDetector.inProgress) {
                    // Event coordinates are local to the view, which moves with the finger, so
                    // this offset is the step since the last move, not a running total. For
                    // example, a down at (40,40) followed by a move to (46,38) gives (6,-2).
                    float[] delta = {event.getX(pointerIndex) - downX, event.getY(pointerIndex) - downY};
                    // Maps the local offset through the view's rotation and scale, so a rotated or
                    // scaled sticker still follows the finger in parent space.
                    view.getMatrix().mapVectors(delta);
                    view.setTranslationX(view.getTranslationX() + delta[0]);
                    view.setTranslationY(view.getTranslationY() + delta[1]);
                    // Snapping runs after each translation, so near a centre line it overrides the
                    // finger's exact position.
                    snapToCentre(view);
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (listener != null) {
                    listener.onTouchUp2(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted finger was the tracked one, another finger takes over: index 1 if
                // index 0 lifted, else index 0. The down point moves to that finger so the sticker
                // does not jump.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    downX = event.getX(newIndex);
                    downY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        // Always consumes the event so the view keeps getting the rest of the gesture.
        return true;
    }

    /** Snaps the view's centre to the parent's centre lines within 5dp and tells the listener. */
    public void snapToCentre(View view) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Threshold in pixels; at a density of 3 it is 15 px, and a centre must be strictly closer
        // than that to snap.
        float threshold = 5 * Resources.getSystem().getDisplayMetrics().density;
        float midX = parent.getWidth() / 2f;
        float midY = parent.getHeight() / 2f;
        // getX includes translation, so these centres are in parent coordinates, the same space as
        // midX and midY.
        float centreX = view.getX() + view.getWidth() / 2f;
        float centreY = view.getY() + view.getHeight() / 2f;
        boolean onX = Math.abs(centreX - midX) < threshold;
        boolean onY = Math.abs(centreY - midY) < threshold;
        if (onX) {
            view.setX(midX - view.getWidth() / 2f);
        }
        if (onY) {
            view.setY(midY - view.getHeight() / 2f);
        }
        if (listener == null) {
            return;
        }
        // Exactly one callback fires per call, with onOtherXY2 when neither axis snapped.
        if (onX && onY) {
            listener.onCenterXY2(view);
        } else if (onX) {
            listener.onCenterX2(view);
        } else if (onY) {
            listener.onCenterY2(view);
        } else {
            listener.onOtherXY2(view);
        }
    }

    public class ScaleHandler extends ScaleDetector.ScaleGestureCallback {
        /**
         * Span vector seen at the previous move, so each rotation step is only the change since
         * then.
         */
        public Vector2D startVector = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            startVector.set(detector.currentSpanVector);
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            // Because onScale returns false, the detector keeps the span from the start of the
            // pinch, so the factor is cumulative: a span growing from 200 to 300 gives 1.5. The
            // factor is clamped to 0.5 through 8.
            if (scaleEnabled && listener != null) {
                listener.resize(Math.max(0.5f, Math.min(8f, detector.getScaleFactor())));
            }
            if (rotateEnabled) {
                Vector2D current = new Vector2D();
                current.set(detector.currentSpanVector);
                float rotation = view.getRotation() + Vector2D.angleBetween(startVector, current);
                // Keeps the rotation within -180 to 180; 170 plus a step of 20 gives 190, which is
                // stored as -170.
                if (rotation > 180f) rotation -= 360f;
                if (rotation < -180f) rotation += 360f;
                view.setRotation(rotation);
                startVector.set(detector.currentSpanVector);
            }
            // Returning false is what keeps the scale factor relative to the start of the pinch.
            return false;
        }
    }
}

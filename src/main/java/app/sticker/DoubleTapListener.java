/*
 * Gesture listener that forwards a double tap to the doubleTapCallback of its AutofitTextView,
 * doing nothing when that callback is null, and reports down and double-tap events as handled.
 */
package app.sticker;

import android.view.MotionEvent;

public class DoubleTapListener
        extends android.view.GestureDetector.SimpleOnGestureListener {

    public final AutofitTextView gestureView;

    public DoubleTapListener(AutofitTextView gestureView){
        super();
        this.gestureView = gestureView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        AutofitTextView.DoubleTapCallback callback = gestureView.doubleTapCallback;
        if (callback != null) {
            callback.onDoubleTap();
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true lets GestureDetector keep reporting the rest of the gesture, which
        // double-tap detection needs.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }


}

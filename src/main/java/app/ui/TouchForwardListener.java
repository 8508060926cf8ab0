/*
 * Feeds the frame screen's touch events to its swipe gesture helper and then rewrites each event's
 * action according to the helper's single-tap mode. Every event is consumed, so the view's own
 * touch handling never sees it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.util.SwipeGestureListener;
import kotlin.jvm.internal.Intrinsics;

public final class TouchForwardListener implements View.OnTouchListener {
    public final FrameSelectFragment fragment;

    public TouchForwardListener(FrameSelectFragment frameSelectFragment) {
        this.fragment = frameSelectFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FrameSelectFragment frameSelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(frameSelectFragment, "this$0");
        SwipeGestureListener swipeGestureListener = frameSelectFragment.gestureHandler;
        // gestureHandler must be set before any touch arrives, otherwise checkNotNull throws.
        Intrinsics.checkNotNull(swipeGestureListener);
        // When the helper is disabled the event is still consumed, but it is neither analysed nor
        // altered.
        if (swipeGestureListener.enabled) {
            boolean onTouchEvent = swipeGestureListener.gestureDetector.onTouchEvent(motionEvent);
            int singleTapMode = swipeGestureListener.singleTapMode;
            // Mode 1 turns every event into a cancel after the detector has seen it. Values other
            // than 1 and 2 leave the action unchanged.
            if (singleTapMode == 1) {
                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
            } else if (singleTapMode == 2) {
                if (motionEvent.getAction() == -13) {
                    motionEvent.setAction(MotionEvent.ACTION_UP);
                } else if (onTouchEvent) {
                    motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                } else if (swipeGestureListener.singleTapped) {
                    motionEvent.setAction(MotionEvent.ACTION_DOWN);
                    // The flag is cleared after use, so a single tap rewrites only one later
                    // event.
                    swipeGestureListener.singleTapped = false;
                }
            }
        }
        // Returning true in every case stops the touch from reaching other handlers.
        return true;
    }
}

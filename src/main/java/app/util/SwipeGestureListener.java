/*
 * Turns gestures from its own GestureDetector into callbacks. A fling becomes a direction code, a
 * double tap calls onDoubleTapped, and a confirmed single tap can be sent back to the activity as
 * a custom event. Touch events reach these overrides only when the owner forwards them to
 * gestureDetector.onTouchEvent.
 */
package app.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    //region Fields
    // Swipe properties, you can change it to make the swipe
    // longer or shorter and speed
    public GestureDetector gestureDetector;
    public Activity activity;
    public GestureCallback callback;
    public int minSwipeDistance = 100;
    public int maxSwipeDistance = 350;
    public int minSwipeVelocity = 100;
    /**
     * Only value 2 makes onSingleTapConfirmed re-dispatch the tap.
     */
    public int singleTapMode = 2;
    public boolean enabled = true;

    public boolean singleTapped=false;
    //endregion

    //region Constructor
    public SwipeGestureListener(Activity activity, GestureCallback callback) {
        this.activity = activity;
        this.gestureDetector = new GestureDetector(this.activity, this);
        this.callback = callback;
    }
    //endregion

    //region Interface
    public interface GestureCallback {
        void onSwipe(int direction);
        void onDoubleTapped();
    }
    //endregion

    //region Super Class Overrides
    @Override

    public boolean onDoubleTap(MotionEvent event) {

            callback.onDoubleTapped();

            return true;


    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        boolean result = false;
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();

        // Flings longer than 350 px on either axis are ignored, so only short, quick strokes count
        // as swipes.
        if ( Math.abs( e1.getX() - e2.getX() ) > maxSwipeDistance
                || Math.abs( e1.getY() - e2.getY() ) > maxSwipeDistance
        )
            return false;
        // The horizontal axis is checked first, so a diagonal fling that passes both tests reports
        // left or right. The codes are 3 left, 4 right, 1 up and 2 down. Example: x moving from
        // 400 to 250 at speed 800 is 150 px left and gives 3.
        if ( Math.abs( velocityX ) > minSwipeVelocity
                && Math.abs(diffX) > minSwipeDistance
        ){
            if(  e1.getX() > e2.getX() )
                callback.onSwipe(3);
            else
                callback.onSwipe(4);
            result =true;
        }
        else if ( Math.abs( velocityY ) > minSwipeVelocity
                && Math.abs(diffY) > minSwipeDistance
        ){
            if(  e1.getY() > e2.getY())
                callback.onSwipe(1);
            else
                callback.onSwipe(2);
            result = true;
        }
        return result;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(singleTapMode == 2) {
            // Re-dispatch the tap to the activity with a custom action code
            e.setAction(-13);
            activity.dispatchTouchEvent(e);
        }
        return false;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        singleTapped = true;
        return false;
    }
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning true consumes every event inside a double-tap sequence.
        return true;
    }
    //endregion
}

/*
 * Turns touch events on a view into left-swipe callbacks. onTouch passes each event to a
 * GestureDetector, and its inner listener checks each fling and may call
 * swipeFunctions.onSwipeLeft.
 */
package app.swipe

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(
    val context: Context?,
    val swipeFunctions: SwipeFunctions
) : View.OnTouchListener {
    val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, SwipeGestureListener())
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        val swipe_Min_Distance = 50
        val swipe_Threshold_Velocity = 50

        /**
         * Returning true makes onTouch claim ACTION_DOWN, so the view keeps getting the move and
         * up events the fling is built from.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                val distanceY = e2.y - e1.y
                val distanceX = e2.x - e1.x
                // A fling counts only if it is mostly horizontal, covers more than 50 px and moves
                // faster than 50 px/s horizontally. For example, dx = -120, dy = 30, vx = -400
                // passes and calls onSwipeLeft.
                if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > swipe_Min_Distance && Math.abs(
                        velocityX
                    ) > swipe_Threshold_Velocity
                ) {
                    // Only a leftward fling is reported
                    if (distanceX <= 0) swipeFunctions.onSwipeLeft()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returns false even after handling, so onTouch reports the event as not consumed.
            return false
        }
    }
}

/*
 * Swipe handler for the options container; a left swipe does nothing.
 */
package app.status.share

import app.swipe.SwipeFunctions

class SwipeCallbackImpl : SwipeFunctions {
    override fun onSwipeLeft() {
    }
}

package app.cartoon.player

import app.swipe.SwipeFunctions

/**
 * Left swipes on the player's options do nothing, but SwipeTouchListener still needs an
 * implementation.
 */
class EmptyDismissListener : SwipeFunctions {
    override fun onSwipeLeft() {
    }
}

package app.learn.detail

import app.swipe.SwipeFunctions

/**
 * Satisfies SwipeFunctions while making a left swipe do nothing.
 */
class NoOpStoriesListener : SwipeFunctions {
    override fun onSwipeLeft() {
        // Do nothing (no-op listener)
    }
}

/*
 * Callback a swipe listener calls when it detects a leftward fling.
 */
package app.swipe

interface SwipeFunctions {
    fun onSwipeLeft()
}

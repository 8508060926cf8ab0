/*
 * Lets the feed description field scroll its own text while it has focus. It does this by stopping
 * the parent from taking over the touch stream.
 */
package app.feed.listeners

import android.view.MotionEvent
import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.CreateFeedActivity
import com.google.android.material.textfield.TextInputEditText

class FeedDescriptionTouchListener(private val activity: CreateFeedActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (activity.findViewById<TextInputEditText>(R.id.txtCreateFeedDescription).hasFocus()) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_SCROLL -> {
                    // A scroll action hands interception back to the parent and consumes the
                    // event.
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        // Returning false leaves the touch to the view's own handling.
        return false
    }
}

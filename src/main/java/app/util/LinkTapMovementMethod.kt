/*
 * Reports taps and long presses on a TextView's text to a listener, and classes a tapped clickable
 * span as a phone number, web URL or email address. onTouchEvent stores the current TextView and
 * Spannable in shared fields and forwards the event to a GestureDetector. The detector's inner
 * listener reads those fields back, so a gesture is handled only after onTouchEvent has run for
 * its touch. onTouchEvent never calls the base LinkMovementMethod handling and reports every event
 * as unconsumed.
 */
package app.util

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

internal class LinkTapMovementMethod(listener: LinkTapListener, context: Context) :
    LinkMovementMethod() {
    enum class LinkType {
        PHONE, WEB_URL, EMAIL_ADDRESS, NONE
    }

    interface LinkTapListener {
        fun onLinkTapped(text: String?, type: LinkType?)
        fun onLinkLongPressed(text: String?)
    }

    /**
     * Set on every touch and read by LinkGestureListener; null until the first touch.
     */
    var textView: TextView? = null
    var spannable: Spannable? = null
    private val listener: LinkTapListener
    private val gestureDetector: GestureDetector
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
    this.textView = widget
    this.spannable = buffer
    gestureDetector.onTouchEvent(event)
    return false
}

    private inner class LinkGestureListener :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
        return true
    }

        override fun onLongPress(e: MotionEvent) {
        // The long-press text is the whole buffer, not a single span.
        val text: String = spannable.toString()
        if (listener != null) {
            Log.d(
                tag,
                ("\n     ----> Long Click Occurs on TextView with ID: ${textView!!.getId()}\n" +
                        "     Text: $text\n" +
                       "     <----\n     ").trimIndent()
            )
            listener.onLinkLongPressed(text)
        }
    }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val widget = textView
        val buffer = spannable

        // The touch point is moved from view coordinates into layout coordinates by removing
        // padding and adding scroll, then mapped to a line and a character offset.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget!!.getTotalPaddingLeft()
        y -= widget.getTotalPaddingTop()

        x += widget.getScrollX()
        y += widget.getScrollY()

        val layout: Layout = widget.getLayout()
        val line: Int = layout.getLineForVertical(y)
        val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

        // A zero-width query at off returns the spans covering that offset; only the first is
        // used, and with none found the text stays empty and the type stays NONE.
        val spans = buffer!!.getSpans<ClickableSpan>(off, off, ClickableSpan::class.java)
        var spannedText: String = ""
        if (!spans.isEmpty()) {
            val startSpan: Int = buffer.getSpanStart(spans[0])
            val endSpan: Int = buffer.getSpanEnd(spans[0])
            spannedText = (buffer.subSequence(startSpan, endSpan)).toString()
        }

        // Checks run in the order phone, web URL, email, and the first pattern that matches the
        // whole text wins.
        var linkTypeE = LinkType.NONE
        if (Patterns.PHONE.matcher(spannedText).matches()) {
            linkTypeE = LinkType.PHONE
        } else if (Patterns.WEB_URL.matcher(spannedText).matches()) {
            linkTypeE = LinkType.WEB_URL
        } else if (Patterns.EMAIL_ADDRESS.matcher(spannedText).matches()) {
            linkTypeE = LinkType.EMAIL_ADDRESS
        }

        if (listener != null) {
            Log.d(
                tag,
                ("\n     ----> Tap Occurs on TextView with ID: " + textView!!.getId() + "\n"
                        + "     Link Text: " + spannedText + "\n"
                        + "     Link Type: " + linkTypeE + "\n"
                 + "     <----\n     ").trimIndent()
            )
            listener.onLinkTapped(spannedText, linkTypeE)
        }

        return false
    }
    }

    private val tag: String = LinkTapMovementMethod::class.java.getSimpleName()

    init {
        this.listener = listener
        gestureDetector = GestureDetector(context, LinkGestureListener())
    }
}

/*
 * A FrameLayout the user can drag with a finger, with initPipPosition placing it as a small box
 * near the screen's bottom-right corner. onInterceptTouchEvent records the down point and lets
 * children handle taps, but takes over the gesture once the finger moves more than 10 px.
 * onTouchEvent then moves the view so it keeps the same offset from the finger. Clearing draggable
 * stops both the takeover and the moving.
 */
package com.alvovan.adbanao.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

class DraggableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    @JvmField var draggable = true
    /**
     * Sizes the view from the pip dimensions and sets its corner from the full display metrics.
     * Example: a 1080 px wide screen, a 300 px wide box and a 20 px right margin give x = 760.
     */
    fun initPipPosition() {
        draggable = true
        val pipWidth: Int = context.resources.getDimensionPixelSize(R.dimen.pip_width)
        val pipHeight: Int = context.resources.getDimensionPixelSize(R.dimen.pip_height)
        layoutParams = RelativeLayout.LayoutParams(pipWidth, pipHeight)
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(metrics)
        } else {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(metrics)
        }
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        x = screenWidth - pipWidth - context.resources.getDimensionPixelSize(R.dimen.pip_right_margin)
            .toFloat()
        y = screenHeight - pipHeight - context.resources.getDimensionPixelSize(R.dimen.pip_bottom_margin)
            .toFloat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Compares view-local coordinates with the recorded down point, so small jitter
                // under 10 px still reaches child views as a tap.
                if (draggable && (Math.abs(ev.x - touchDownX) > 10 || Math.abs(ev.y - touchDownY) > 10)) {
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                if (draggable) {
                    touchDownX = ev.x
                    touchDownY = ev.y
                    // Offset between the view's position and the raw screen touch. Example: view x
                    // 100 with the finger at rawX 150 gives -50, so moving the finger to 250 puts
                    // the view at 200.
                    dragOffsetX = x - ev.rawX
                    dragOffsetY = y - ev.rawY
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (draggable) {
                    touchDownX = ev.x
                    touchDownY = ev.y
                    dragOffsetX = x - ev.rawX
                    dragOffsetY = y - ev.rawY
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (draggable) {
                    x = ev.rawX + dragOffsetX
                    y = ev.rawY + dragOffsetY
                }
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true
    }
}

/*
 * Lets swiping on a ViewPager be switched off at runtime. While pagingEnabled is false, both touch
 * hooks return false without calling ViewPager, so the pager neither intercepts nor consumes
 * touches and its children still receive them. Paging starts enabled, and setPagingEnabled toggles
 * it.
 */
package com.alvovan.adbanao.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ViewPager(context, attrs) {
    private var pagingEnabled = true
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

}

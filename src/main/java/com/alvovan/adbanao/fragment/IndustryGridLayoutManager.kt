/*
 * Three-column GridLayoutManager that always reports it cannot scroll vertically.
 */
package com.alvovan.adbanao.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class IndustryGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

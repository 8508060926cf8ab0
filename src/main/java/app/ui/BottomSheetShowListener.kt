/*
 * Makes a bottom sheet dialog fill the screen height as it appears, expands it, and attaches a
 * state callback. It then asks the fragment to load brand details.
 */
package app.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val fragment: LogoFragment2) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        // The sheet's container is looked up by the Material library's id. If it is absent, sizing
        // and the callback are skipped, but brand details still load.
        val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            val layoutParams = bottomSheetInternal.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetInternal.layoutParams = layoutParams
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

            val callback = BottomSheetStateCallback(behavior)

            // Replaces all existing callbacks with this one
            @Suppress("DEPRECATION")
            behavior.setBottomSheetCallback(callback)
        }
        fragment.loadBrandDetails()
    }
}

/*
 * When the bottom sheet dialog is shown, this stretches the sheet view to full parent height,
 * opens it expanded, and attaches a SheetStateCallback built on the same behavior.
 */
package app.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener(private val fragment: UploadPoliticsBrandFragment)
    : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // The cast throws if this listener is set on any dialog other than a BottomSheetDialog.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)

        // If the sheet view is not found, nothing is resized, expanded or given a callback.
        bottomSheet?.let { sheet ->

            val behavior = BottomSheetBehavior.from(sheet)

            val layoutParams = sheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            behavior.setBottomSheetCallback(
                SheetStateCallback(behavior)
            )
        }
    }
}

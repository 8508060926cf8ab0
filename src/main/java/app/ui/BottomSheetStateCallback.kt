/*
 * Keeps a bottom sheet pinned open by answering every state change with a request to expand the
 * same behavior again, while slide events are ignored.
 */
package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
    private val behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {

    // Any state change forces the sheet back to expanded
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}

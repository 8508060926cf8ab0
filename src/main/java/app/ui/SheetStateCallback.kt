package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(private val behavior: BottomSheetBehavior<View>)
    : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Puts the sheet back to the expanded state on every state change
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Slide offsets are ignored; only changes of state are acted on.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

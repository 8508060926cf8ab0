package app.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * The dialog that asks whether to enhance a picture; its confirm and cancel buttons
 * (DialogConfirmClickListener, DialogCancelClickListener) report to listener and close it.
 */
class EnhanceImageDialog : DialogFragment() {
    @JvmField var listener: CommonDialog.CommonDialogListener? = null
}

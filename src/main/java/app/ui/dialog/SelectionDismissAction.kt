package app.ui.dialog

/** Account row tapped in the MultiAccountDialog: reports the index to its listener, then closes. */
class SelectionDismissAction(private val dialog: MultiAccountDialog) : (Int) -> Unit {
    override fun invoke(position: Int) {
        dialog.listener?.onAccountSelected(position)
        dialog.dismiss()
    }
}

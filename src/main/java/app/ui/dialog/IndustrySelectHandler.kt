/*
 * Passes a tapped header image URL to ImageSourceDialog2's listener, which must be set, then
 * dismisses the dialog.
 */
package app.ui.dialog

class IndustrySelectHandler(private val dialog: ImageSourceDialog2) : (String) -> Unit {
    override fun invoke(headerImageUrl: String) {
        dialog.listener!!.onFileSelected(headerImageUrl)
        dialog.dismiss()
    }
}

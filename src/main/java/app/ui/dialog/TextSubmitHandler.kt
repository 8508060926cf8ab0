package app.ui.dialog

/**
 * Forwards the chosen header image URL to the gallery dialog's callback, then closes the dialog.
 */
class TextSubmitHandler(private val dialog: HeaderImageGalleryDialog) : (String) -> Unit {
    override fun invoke(headerImageUrl: String) {
        dialog.callback?.onFileSelected(headerImageUrl)
        dialog.dismiss()
    }
}

package app.ui

/**
 * Passes the chosen slideshow items straight to the fragment.
 */
class UploadUriListLambda(private val viewModel: ProcessingFragment) : (List<SlideShowItem>) -> Unit {
    override fun invoke(uriList: List<SlideShowItem>) {
        viewModel.onSlideShowItemSelected(uriList)
    }
}

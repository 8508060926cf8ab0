/*
 * Function object that forwards a list of chosen Uris to onSlideShowItemSelected on the held
 * ProcessingFragment.
 */
package app.ui

class UploadUriListLambda(private val viewModel: ProcessingFragment) : (List<android.net.Uri>) -> Unit {
    override fun invoke(uriList: List<android.net.Uri>) {
        viewModel.onSlideShowItemSelected(uriList)
    }
}

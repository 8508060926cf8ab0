/*
 * Replaces the contents of the fragment's selectedSocialMedia in place with the list it receives,
 * keeping the same list object.
 */
package app.ui

class UpdateListAction (private val fragment: UploadPoliticsBrandFragment) : Function1<ArrayList<String>, Unit> {
    override fun invoke(mutationStatus: ArrayList<String>) {
        fragment.selectedSocialMedia.clear()
        fragment.selectedSocialMedia.addAll(mutationStatus)
    }
}

/*
 * Replaces the fragment's selected social media entries with the received list, keeping the same
 * list instance.
 */
package app.ui

class BrandImagesAction(
    private val fragment: LogoFragment2,
) : Function1<ArrayList<String>, Unit> {

    override fun invoke(list: ArrayList<String>) {
        fragment.selectedSocialMedia.clear()
        fragment.selectedSocialMedia.addAll(list)
    }
}

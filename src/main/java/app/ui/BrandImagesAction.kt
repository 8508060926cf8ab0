package app.ui

class BrandImagesAction(
    private val fragment: LogoFragment2,
) : Function1<ArrayList<Any>, Unit> {

    override fun invoke(list: ArrayList<Any>) {
        // Clears and refills the list in place, so any holder of this list sees the new items.
        fragment.selectedSocialMedia.clear()
        fragment.selectedSocialMedia.addAll(list)
    }
}

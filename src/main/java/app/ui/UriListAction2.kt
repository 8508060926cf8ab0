package app.ui

/**
 * Forwards the selected list unchanged to MyPosterFragment3.onUrisSelected.
 */
class UriListAction2(private val target: MyPosterFragment3) : Function1<List<*>, Unit> {
    override fun invoke(uriList: List<*>) {
        target.onUrisSelected(uriList)
    }
}

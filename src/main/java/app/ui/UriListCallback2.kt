package app.ui

class UriListCallback2(
    private val host: CarouselFragment
) : (List<*>) -> Unit {

    override fun invoke(uriList: List<*>) {
        // This cast checks no elements. An item of the wrong type fails only where processUris
        // uses it.
        @Suppress("UNCHECKED_CAST")
        host.processUris(uriList as List<Any>)
    }
}

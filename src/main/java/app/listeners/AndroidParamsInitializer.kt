package app.listeners

object AndroidParamsInitializer: (Any?) -> Unit {
    override fun invoke(androidParamsBuilder: Any?) {
        // Android link parameters are left at their defaults.
    }
}

/*
 * Serves as a configuration step for Android dynamic-link parameters that changes nothing on the
 * builder.
 */
package app.listeners

object AndroidParamsBuilder : (com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder) -> Unit {

    override fun invoke(builder: com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder) {}
}

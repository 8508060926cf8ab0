/*
 * A shared no-argument action that does nothing, for places that require a callback.
 */
package app.contentcreator.listeners

object UnitProvider : () -> Unit {
    override fun invoke() {
        // No operation
    }
}

/*
 * Wraps a no-argument action as a function object that runs it once per invoke.
 */
package app.listeners

class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}

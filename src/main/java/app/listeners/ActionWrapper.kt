/*
 * Wraps a no-argument lambda in a function object whose invoke simply runs it.
 */
package app.listeners

class ActionWrapper(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}

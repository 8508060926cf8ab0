/*
 * No-op function object: invoking it does nothing and returns Unit.
 */
package app.ui.dialog

object UnitSupplier : () -> Unit {
    override fun invoke() = Unit
}

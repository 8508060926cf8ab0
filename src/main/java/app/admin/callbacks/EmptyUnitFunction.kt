package app.admin.callbacks

// No-op callback handed to the industry chip adapter
object EmptyUnitFunction : Function0<Unit> {
    /**
     * Does nothing. Chip selections live in the adapter's selectedIds.
     */
    override fun invoke() {
    }
}

package app.listeners

object AndroidParamsBuilder : (o.l.d.q.a) -> Unit {

    /**
     * Does nothing; the builder keeps whatever settings it already has.
     */
    override fun invoke(builder: o.l.d.q.a) {}
}

package app.evritia.callback

import com.alvovan.adbanao.neev.model.NeevMyCard

/** Card callback that does nothing. */
object NoOpMyCardHandler : Function1<NeevMyCard, Unit> {
    /**
     * Ignores every card; a stateless object, so one shared instance serves all callers.
     */
    override fun invoke(card: NeevMyCard) {}
}

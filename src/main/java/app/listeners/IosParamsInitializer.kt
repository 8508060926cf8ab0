package app.listeners

import o.l.d.q.c

object IosParamsInitializer : (c) -> Unit {
    /**
     * Puts a fixed string under the "isi" key of p1.a. Nothing else is set.
     */
    override fun invoke(p1: c) {
        p1.a.putString("isi", "YOUR_APP_STORE_ID")
    }
}

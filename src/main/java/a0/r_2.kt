/*
 * Invoking it cancels the held Retrofit call, whatever throwable is passed.
 */
package a0

import retrofit2.Call

class r_2(private val a: Call<*>) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        a.cancel()
    }
}

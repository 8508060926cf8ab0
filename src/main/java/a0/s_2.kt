/*
 * Resumes a suspended coroutine from a Retrofit callback. A failure resumes it with the throwable,
 * and any response, even an HTTP error, resumes it with the whole Response.
 */
package a0

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class s_2(private val a_4: CancellableContinuation<Any?>) : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        a_4.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        a_4.resumeWith(Result.success(response))
    }
}

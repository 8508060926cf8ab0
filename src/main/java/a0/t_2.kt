/*
 * When run, it resumes the intercepted continuation with the stored exception, so the failure goes
 * through that continuation's dispatcher.
 */
package a0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

class t_2(private val a_4: Continuation<*>, private val b: Exception) : Runnable {
    override fun run() {
        a_4.intercepted().resumeWith(Result.failure(b))
    }
}

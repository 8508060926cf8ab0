package com.alvovan.adbanao.activities

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Token listener the dashboard starts for a pending request id; the token result is not used.
 */
class PendingRequestTokenListener : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
    }
}

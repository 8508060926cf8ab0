package com.alvovan.adbanao.fragment

import app.network.ApiClient
import app.ui.HomeDataCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the home feed; HomeDataCallback fills the home tab.
 */
class RefreshDataTokenListener(private val fragment: NewHomeFragment) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            ApiClient.getApiService().getHomeData(token).enqueue(HomeDataCallback(fragment))
        }
    }
}

/*
 * Hands the token to getVideoLayoutCategories and passes the view model only to
 * LottieCategoriesCallback. One request is queued per usable token.
 */
package app.api.tasks

import app.network.ApiClient
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import retrofit2.Callback

/**
 * Once the ID token is ready, loads the video layout categories into the view model.
 */
class LottieCategoriesTokenListener(private val viewModel: LottieVideosViewModel) : OnCompleteListener<GetTokenResult> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<GetTokenResult>) {
        // token is null both when the task failed and when it succeeded without a token, so the
        // check below covers both.
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            // The flag goes out as the string "false", not as a boolean.
            ApiClient.getApiService().getVideoLayoutCategories(token, "false")
                .enqueue(LottieCategoriesCallback(viewModel) as Callback<SuperResponse<List<LottieVideosLayoutCategories>>>)
        }
    }
}

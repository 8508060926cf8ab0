/*
 * Runs once an ID token request finishes: with a token it fetches one page of videos for
 * categoryId, hides the row's loader when any reply arrives, and hands pages that hold videos to
 * adapter.appendLottieItems. The first page is also stored in adapter.lottieCache, and only a
 * successful reply calls onLoadComplete.
 */
package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads page index of a Lottie row's videos and appends them; page 1
 * is cached and an empty page 1 hides the row.
 */
class LottieLoadListener(
    private val categoryId: String,
    private val index: Int,
    private val adapter: HomeAdapter,
    private val holder: HomeAdapter.SubcategoryHolder
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        // A failed task or a missing token hides the loader and sends no request.
        if (token == null) {
            holder.loaderView.visibility = View.GONE
            return
        }
        ApiClient.getApiService().getPaginatedVideoLayouts(token, categoryId, index)
            .enqueue(object : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {
                override fun onSuccess(data: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
                    holder.loaderView.visibility = View.GONE
                    val page = data?.response
                    // Page 1 is cached even when its list is empty.
                    if (index == 1 && page != null) adapter.lottieCache[categoryId] = page
                    val videos = page?.data
                    if (page != null && !videos.isNullOrEmpty()) {
                        // lastPage is updated only from pages that carry videos.
                        holder.lastPage = page.lastPage
                        adapter.appendLottieItems(holder, ArrayList(videos))
                    } else if (index == 1) {
                        holder.container.removeAllViews()
                        holder.container.visibility = View.GONE
                        holder.recyclerView.visibility = View.GONE
                    }
                    adapter.callback.onLoadComplete()
                }

                // Errors only hide the loader and leave the row shown.
                override fun validationError(validationErrorResponse: Map<*, *>) {
                    holder.loaderView.visibility = View.GONE
                }

                override fun showErrorMessage(errorMessage: String) {
                    holder.loaderView.visibility = View.GONE
                }
            })
    }
}

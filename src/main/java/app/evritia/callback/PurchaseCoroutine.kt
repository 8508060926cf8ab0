/*
 * Fetches one page of cards with a blocking execute() call, using the Firebase ID token from task
 * as the first request argument. It then switches to Dispatchers.Main to hide the row's loader and
 * pass the page on. The completion argument is never read.
 */
package app.evritia.callback

import app.network.ApiClient
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import android.widget.Toast

/**
 * Coroutine body that loads one page of cards for a row of NeevEvriTiaFragment and hands it to
 * the row's setup function. listType names the row ("Common", "Personal", "Micro", "For You" or
 * "Party"). A full page means another page may follow.
 */
class PurchaseCoroutine(
    private val task: Task<*>,
    private val pageNo: Int,
    private val fragment: NeevEvriTiaFragment,
    private val cardType: String?,
    private val industryId: String?,
    private val partyId: String?,
    private val listType: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no token, the method returns before any UI work, so the loader is not hidden.
        val token = (task.result as GetTokenResult?)?.token ?: return
        // An exception and a null body both leave cards null, but only an exception shows the
        // toast; a null body is treated as an empty page.
        var failed = false
        val cards = try {
            ApiClient.getCardApiService()
                .getPaginatedCards(token, pageNo, PAGE_SIZE, cardType, industryId, partyId, null)
                ?.execute()?.body()?.response
        } catch (e: Exception) {
            e.printStackTrace()
            failed = true
            null
        }
        withContext(Dispatchers.Main) {
            // Skips all UI work once the fragment is detached or its view destroyed, since
            // hideLoader and the setup functions touch views.
            if (fragment.context == null || fragment.view == null) return@withContext
            fragment.hideLoader(listType)
            if (failed) {
                Toast.makeText(fragment.context, "Could not load cards", Toast.LENGTH_SHORT).show()
                return@withContext
            }
            val list = ArrayList(cards ?: emptyList())
            // With PAGE_SIZE 16, page 3 returning 16 cards gives lastPage 4, while 10 cards gives
            // 3.
            val lastPage = if (list.size >= PAGE_SIZE) pageNo + 1 else pageNo
            // A listType outside the five names matches no branch, so only the loader is hidden.
            when (listType) {
                "Common" -> NeevEvriTiaFragment.setupCommonList(fragment, list, lastPage)
                "Personal" -> NeevEvriTiaFragment.setupPersonalList(fragment, list, lastPage)
                "Micro" -> NeevEvriTiaFragment.setupMicroList(fragment, list, lastPage)
                "For You" -> NeevEvriTiaFragment.setupForYouList(fragment, list, lastPage)
                "Party" -> NeevEvriTiaFragment.setupPartyList(fragment, list, lastPage)
            }
        }
    }

    companion object {
        /**
         * Serves both as the requested page size and as the count that marks a full page.
         */
        const val PAGE_SIZE = 16
    }
}

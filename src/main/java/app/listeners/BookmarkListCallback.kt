/*
 * Handles the bookmark list API reply. The returned IDs are turned into strings, cached in
 * DeepLinkHandler.items and saved as a string set under "bookmark_list". The error and validation
 * callbacks do nothing.
 */
package app.listeners

import android.content.Context
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class BookmarkListCallback : ApiCallback<SuperResponse<List<Int>>>() {
    override fun onSuccess(response: SuperResponse<List<Int>>?) {
        // Elements are read as Number, so each ID becomes an Int and then a decimal string, e.g.
        // 12.0 gives "12". A null response or list skips both the cache and the save.
        val bookmarkCount = (response as SuperResponse<*>?)?.response as List<Number>?
        if (bookmarkCount != null) {
            val bookmarks = ArrayList(bookmarkCount.map { it.toInt().toString() }.toList())
            DeepLinkHandler.items = bookmarks
            AppUtils.saveStringSet(bookmarks, AppUtils.editPrefs(R.string.app_name, AppUtils.getAppContextChecked(bookmarks, "list"), Context.MODE_PRIVATE), "bookmark_list")
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

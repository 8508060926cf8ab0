package app.listeners

import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util.saveStringSet
import com.alvovan.adbanao.model.SuperResponse

class BookmarkListCallback : ApiCallback<SuperResponse<List<Int>>>() {
    override fun onSuccess(response: SuperResponse<List<Int>>?) {
        // Each number goes through toInt, so a fractional part is dropped: 12.0 becomes "12".
        val bookmarkCount = (response as SuperResponse<*>?)?.response as List<Number>?
        if (bookmarkCount != null) {
            val bookmarks = ArrayList(bookmarkCount.map { it.toInt().toString() }.toList())
            // The same list is kept in memory and also saved under "bookmark_list".
            DeepLinkHandler.items = bookmarks
            saveStringSet("bookmark_list", bookmarks.toSet())
        }
    }

    /**
     * Errors are ignored, leaving the previously cached bookmarks in place.
     */
    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

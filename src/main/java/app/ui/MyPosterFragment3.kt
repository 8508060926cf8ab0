/*
 * Lists the current user's template use logs page by page in a RecyclerView, using the logs list
 * and a CreditLogAdapter. loadPage shows a loader and builds an ApiCallback. Once the Firebase
 * user's ID token is ready, it passes the callback, the user ID and the page to
 * TemplateUseLogListener. A reply appends rows and stores the last page number.
 * PosterScrollListener calls loadPage while scrolling, but only for pages up to that last page.
 * Tapping a row that has a template ID fetches the template through SortTemplateRepo with a
 * TemplateCallback3. A multiple-image picker is registered at construction with
 * ImageSelectionListener2.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.TemplateUseLogListener
import app.billing.SortTemplateRepo
import app.network.ApiCallback
import app.ui.adapter.CreditLogAdapter
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateUseLog
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class MyPosterFragment3 : TemplateSlideShowFragment() {
    var adapter: CreditLogAdapter? = null
    lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener
    /**
     * Passed to ResettableEndlessScrollListener as its pageSize.
     */
    val pageSize = 4
    /**
     * Starts at 1, so until the first reply only page 1 passes the check in onLoadMore.
     */
    var lastPage = 1

    /**
     * Kept across view recreation, so onViewCreated clears it before loading again.
     */
    var logs: ArrayList<TemplateUseLog> = ArrayList()
    val pickImages = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents(),
        ImageSelectionListener2(this)
    )

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_poster, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, a recreated view would show the earlier rows a second time after page 1
        // arrives.
        logs.clear()
        adapter = CreditLogAdapter(logs) { creditLog ->
            if (creditLog.getTemplateId() != null) {
                (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                    View.VISIBLE
                SortTemplateRepo
                    .fetchTemplateDetails(
                        creditLog.getTemplateId().toString(), TemplateCallback3(
                            this, TemplateSelectLambda(this)
                        )
                    )
            }
        }
        (findCachedViewById(com.alvovan.adbanao.R.id.rv_myPoster) as RecyclerView).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        // Holds this fragment so it can read lastPage on each load request.
        endlessRecycleViewScrollListener = PosterScrollListener(
            layoutManager, this, pageSize,
        )
        (findCachedViewById(com.alvovan.adbanao.R.id.rv_myPoster) as RecyclerView).layoutManager =
            layoutManager
        (findCachedViewById(com.alvovan.adbanao.R.id.rv_myPoster) as RecyclerView).adapter = adapter
        (findCachedViewById(com.alvovan.adbanao.R.id.rv_myPoster) as RecyclerView).addOnScrollListener(
            endlessRecycleViewScrollListener
        )
        // Page 1 is requested here; later pages come through PosterScrollListener.onLoadMore.
        loadPage(1, getStringValue("UserId"))
    }


    class PosterScrollListener(
        layoutManager: LinearLayoutManager?, private val fragment: MyPosterFragment3,
        pageSize: Int
    ) : ResettableEndlessScrollListener(layoutManager, pageSize) {
        override fun onLoadMore(page: Int) {
            // Example: if the server reported lastPage 3, pages 2 and 3 are loaded and page 4 is
            // dropped.
            if (page <= fragment.lastPage) {
                fragment.loadPage(page, getStringValue("UserId"))
            }
        }
    }

    /**
     * userId is the stored "UserId" value, and pages are numbered from 1.
     */
    fun loadPage(page: Int, userId: String) {
        val activity = requireContext()
        if (activity.isNetworkAvailable()) {
            (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                View.VISIBLE

            // Each call builds its own callback that captures page, so a reply knows whether it is
            // the first page. If no user is signed in, no token is requested and this callback is
            // not used.
            val callback = object : ApiCallback<SuperResponse<PaginatedResponse<TemplateUseLog>>>() {
                override fun onSuccess(any: SuperResponse<PaginatedResponse<TemplateUseLog>>?) {
                    val response = any as SuperResponse<*>?
                    if (context != null) {
                        try {
                            (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                                View.GONE
                            if (response != null) {
                                val paginatedResponse = response.response as PaginatedResponse<TemplateUseLog>?
                                if (paginatedResponse != null) {
                                    // Only page 1 sets the empty state: an empty first page shows
                                    // noDataFoundView, and a non-empty one hides it.
                                    if (page == 1) {
                                        (findCachedViewById(com.alvovan.adbanao.R.id.noDataFoundView) as RelativeLayout).visibility =
                                            if (paginatedResponse.data.isEmpty()) View.VISIBLE else View.GONE
                                    }
                                    // The reply's lastPage becomes the bound for later onLoadMore
                                    // calls.
                                    lastPage = paginatedResponse.lastPage
                                    // Rows are appended in the order the replies arrive.
                                    logs.addAll(paginatedResponse.data)
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Errors and validation failures are handled the same way: the loader is hidden
                // and a try_again snackbar is shown. Any exception, such as a failed cast, is
                // ignored.
                override fun showErrorMessage(errorMessage: String) {
                    if (context != null) {
                        try {
                            (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                                View.GONE
                            (findCachedViewById(com.alvovan.adbanao.R.id.rootView) as RelativeLayout)
                                .showSnackbar(getString(R.string.try_again))
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    if (context != null) {
                        try {
                            (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                                View.GONE
                            (findCachedViewById(com.alvovan.adbanao.R.id.rootView) as RelativeLayout)
                                .showSnackbar(getString(R.string.try_again))
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // The page is requested once the signed-in user's ID token is available.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TemplateUseLogListener(userId, page, callback))
        } else {
            (findCachedViewById(com.alvovan.adbanao.R.id.myPosterLoader) as RelativeLayout).visibility =
                View.GONE

            (findCachedViewById(com.alvovan.adbanao.R.id.rootView) as RelativeLayout)
                .showSnackbar(getString(R.string.no_internet_connection))
        }

    }

    // Looks a view up once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        // On a miss the view is searched; with no view or no match, null is returned and nothing
        // is stored, so a later call searches again.
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    companion object {
        val INITIAL_PAGE = 0
    }
}

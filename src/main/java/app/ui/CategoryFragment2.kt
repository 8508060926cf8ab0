/*
 * Shows a two-column staggered grid of video layouts for a chosen category and loads them page by
 * page from the network. onViewCreated measures the usable width and starts category loading
 * through an activity-scoped LottieVideosViewModel, whose result goes to CategoryListObserver. A
 * category choice goes through selectCategory, which resets paging and calls loadVideos; that
 * fetches a Firebase ID token and passes the page and category to CategoryTokenListener.
 * refreshVideos then either rebuilds the grid on page 1 or only notifies the existing adapter for
 * later pages, with EndlessVideoScrollListener asking for the next page. Many fields are public
 * and mutable so these helper classes can read and update the fragment's state.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.tasks.LottieVideosViewModel
import app.ui.adapter.LottieCategoryAdapter
import app.ui.adapter.VideoLayoutAdapter
import app.ui.dialog.CommonDialog
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.activities.BrandInfoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class CategoryFragment2 : TemplateSlideShowFragment() {

    /**
     * Built by refreshVideos for page 1 and kept for later pages; null until the first refresh.
     */
    @JvmField
    var videoAdapter: VideoLayoutAdapter? = null
    /**
     * Replaced together with the adapter on page 1, so paging counts start fresh for a new
     * listing.
     */
    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * Created once per fragment instance and outlives the view, which is why onDestroyView
     * detaches it.
     */
    @JvmField
    val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    @JvmField
    var startPage = 1
    /**
     * Page of the current listing; selectCategory resets it to 1 before loading.
     */
    @JvmField
    var currentPage = 1
    @JvmField
    var categoryAdapter: LottieCategoryAdapter? = null
    /**
     * Screen width in pixels minus the _18sdp padding, set in onViewCreated and passed to each new
     * VideoLayoutAdapter.
     */
    var contentWidth = 0f
    /**
     * Must match the span count given to gridLayoutManager, because the scroll listener receives
     * it separately.
     */
    private val spanCount = 2

    /**
     * This same list object is handed to VideoLayoutAdapter, so later pages appear through
     * notifyDataSetChanged without a new adapter.
     */
    @JvmField
    var videos = ArrayList<LottieVideoModel>()
    @JvmField
    var categories = ArrayList<LottieVideosLayoutCategories>()

    @JvmField
    var selectedCategoryId: String = "all"
    @JvmField
    var selectedLayoutName: String = "all"
    /**
     * Keeps a category chosen before categoryAdapter exists, so the selection is not lost while
     * categories load.
     */
    @JvmField
    var pendingCategory: LottieVideosLayoutCategories? = null

    @JvmField
    val handler = Handler()
    @JvmField
    val uiHandler: Handler = Handler()
    @JvmField
    var lastScrollDelta = 0
    var selectedPosition = -1

    /**
     * The parameter shadows the currentPage field. On page 1, or when no adapter exists yet, it
     * drops old scroll listeners, builds a new adapter over videos and installs a fresh
     * EndlessVideoScrollListener; for example page 1 after a category change rebuilds everything,
     * while page 3 only calls notifyDataSetChanged on the existing adapter.
     */
    fun refreshVideos(currentPage: Int) {
        var rvVideoLayouts: RecyclerView
        view!!.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE
        if (videoAdapter != null && currentPage != 1) {
            videoAdapter!!.notifyDataSetChanged()
        } else {
            rvVideoLayouts = view!!.findViewById(com.alvovan.adbanao.R.id.recyclerVideoLayouts)
            // Removes the previous endless listener so only one listener triggers page loads.
            rvVideoLayouts.clearOnScrollListeners()
            videoAdapter = VideoLayoutAdapter(
                requireActivity(), videos, contentWidth, LottieItemClickHandler(this)
            )

            // The first item starts selected in every rebuilt adapter.
            videoAdapter?.selectedPosition = 0

            videoAdapter?.notifyDataSetChanged()
            rvVideoLayouts.layoutManager = gridLayoutManager
            scrollListener = EndlessVideoScrollListener(this, gridLayoutManager, spanCount)
            rvVideoLayouts.addOnScrollListener(scrollListener!!)
            rvVideoLayouts.adapter = videoAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_layout, container, false)
    }

    /**
     * A RecyclerView rejects a LayoutManager still attached to another RecyclerView, so the reused
     * gridLayoutManager is released here for the next view.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerVideoLayouts)?.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val metrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(metrics)
        val horizontalPadding = resources.getDimension(R.dimen._18sdp)
        contentWidth = metrics.widthPixels - horizontalPadding

        if (isNetworkAvailable(requireActivity())) {
            // Scoped to the activity, so the same ViewModel instance survives view recreation and
            // can be shared with other fragments of that activity.
            val lottieVideosViewModel =
                this@CategoryFragment2.activity?.let { ViewModelProvider(it)[LottieVideosViewModel::class.java] }
            lottieVideosViewModel!!.loadLottieCategories()

            view.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.VISIBLE

            // Observation is bound to the view lifecycle, so it stops when the view is destroyed.
            lottieVideosViewModel.categories.observe(viewLifecycleOwner, CategoryListObserver(this))

        } else {
            view.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE
            showSnackbar(view.findViewById(com.alvovan.adbanao.R.id.constraintLayout), getString(R.string.no_internet_error))
        }
    }

    /**
     * Shows the loader and requests the signed-in user's ID token without forcing a refresh;
     * CategoryTokenListener receives the category and page once the token task completes. With no
     * signed-in user the loader is hidden and nothing is requested; with no network a snackbar is
     * shown instead.
     */
    fun loadVideos(pageCount: Int, cateType: String) {
        view!!.findViewById<TextView>(com.alvovan.adbanao.R.id.noDataFoundView).visibility = View.GONE
        if (isNetworkAvailable(requireActivity())) {
            view!!.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility =
                View.VISIBLE

            val mAuth = FirebaseAuth.getInstance()
            val mUser = mAuth.currentUser
            if (mUser != null) {
                val mTask = mUser.getIdToken(false)
                mTask?.addOnCompleteListener(CategoryTokenListener(cateType, pageCount, this))
            } else {
                view!!.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE
            }

        } else {
            view!!.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility = View.GONE
            showSnackbar(view!!.findViewById(com.alvovan.adbanao.R.id.constraintLayout), getString(R.string.no_internet_error))
        }
    }

    /**
     * The action text becomes the dialog's description; Ok opens BrandInfoActivity and Cancel does
     * nothing.
     */
    fun showBrandDetailsDialog(action: String) {
        val bundle = Bundle()
        bundle.putInt("dialogImage", R.drawable.ic_illustration)
        bundle.putString("title", "Add your Brand Details")
        bundle.putString("description", action)
        bundle.putString("positiveButtonTitle", "Ok")
        bundle.putString("negativeButtonTitle", "Cancel")

        val commonDialogFragment = CommonDialog()

        commonDialogFragment.arguments = bundle

        commonDialogFragment.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                startActivity(Intent(activity, BrandInfoActivity::class.java))
            }

            override fun onNegativeClick() {

            }
        }

        // Showing it through the child fragment manager ties the dialog to this fragment's
        // lifetime.
        commonDialogFragment.show(childFragmentManager, "CommonDialogFragment")
    }


    /**
     * Does nothing for null, or for a category whose id is not among the adapter's items. On a
     * match it highlights and scrolls to that position, resets paging to page 1 and loads videos,
     * then stores the id and layout name; for example a category at index 4 sets selectedPosition
     * to 4 and scrolls the category list to 4.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectCategory(category: LottieVideosLayoutCategories?) {

        if (category == null) {
            return
        }

        // Categories not loaded yet: remember the selection for later
        if (categoryAdapter == null) {
            pendingCategory = category
            return
        }

        // indexOfFirst gives -1 when no item matches, and the elvis operator also yields -1 when
        // items is null.
        val toSelect = categoryAdapter?.items?.indexOfFirst { it.id == category.id } ?: -1
        if (toSelect >= 0) {
            categoryAdapter?.selectedPosition = toSelect
            categoryAdapter?.notifyDataSetChanged()
            view?.findViewById<RecyclerView?>(com.alvovan.adbanao.R.id.recyclerVideoLayoutCategories)
                ?.layoutManager?.scrollToPosition(toSelect)

            currentPage = 1

            loadVideos(1, category.id.toString())

            selectedCategoryId = category.id.toString()
            selectedLayoutName = category.layout_name
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}

/*
 * Shows a bottom sheet of text themes in a two-column grid and reports the chosen theme through
 * TextSelectionListener. On view creation it builds the grid, shows the remove-theme row only when
 * the arguments ask for it, and loads page 1. Later pages come from TextLoadMoreListener calling
 * loadTexts. Each load requests the user's id token and hands the page to
 * SubmitRatingCompleteListener, which runs when the token task completes.
 */
package app.ui.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.TemplateAdapter
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TemplateTextModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth

class TextThemeFragment : BottomSheetDialogFragment() {


    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var adapter: TemplateAdapter
    private val spanCount = 2
    /**
     * Upper bound checked by TextLoadMoreListener: pages beyond it are never requested.
     */
    var totalPages: Int = 1

    var templates: ArrayList<GetTemplatesModel> = arrayListOf()
    @JvmField var listener: TextSelectionListener? = null


    companion object {
        const val START_PAGE: Int = 0
    }

    interface TextSelectionListener {
        /**
         * Called with the chosen model just before the sheet dismisses itself.
         */
        fun onTextSelected(textModel: TemplateTextModel)
        fun onDismissed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_text_theme, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val dimens = resources.getDimension(com.adbanao.R.dimen._18sdp)
        val widthPixels = displayMetrics.widthPixels
        val availHeight = widthPixels - dimens
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val scrollListener =
            TextLoadMoreListener(
                layoutManager,
                this,
                spanCount
            )

        // A missing key or null arguments hides the row, the same as an explicit false.
        val isRemoveTextTheme = arguments?.getBoolean("is_show_remove_text_theme")

        if (isRemoveTextTheme == true)
            requireView().findViewById<LinearLayout>(R.id.linearRemoveTheme).visibility = View.VISIBLE
         else
             requireView().findViewById<LinearLayout>(R.id.linearRemoveTheme).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.linearRemoveTheme).setOnClickListener(
            RemoveThemeClickListener(this)
        )

        // "Your Text" is passed where the logo grid passes the company name.
        adapter = TemplateAdapter(
            availHeight.toInt(),
            templates,
            requireContext(),
            requireActivity(),
            "Your Text"
        ) { getText,bitmap,isPremiumText ->

            requireView().findViewById<LinearLayout>(R.id.linearRemoveTheme).visibility = View.VISIBLE
            // Only the first text model of the tapped template is used. A null or empty text list
            // leaves the sheet open, though the remove-theme row is already shown.
            val textModel = getText.text?.firstOrNull()
            textModel?.let {
                listener?.onTextSelected(it)
                dismiss()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)

        // The first page is requested only after the layout manager, adapter and scroll listener
        // are attached.
        loadTexts(1)

    }

    fun loadTexts(currentPage: Int) {
        if (isNetworkAvailable(requireContext())) {
            requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

            // With no signed-in user, no token is requested and the loader stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubmitRatingCompleteListener(currentPage,this))

        } else {
            // Offline, the loader is hidden and a snackbar appears on the RelativeLayout rootView.
            // No retry is scheduled.
            requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            val mainLayout = requireView().findViewById<RelativeLayout>(R.id.rootView)
            val noDataFound = getString(com.adbanao.R.string.no_internet_error)
            mainLayout.showSnackbar(noDataFound)
        }
    }


}

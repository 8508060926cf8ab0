/*
 * Shows a searchable dialog of categories, laid out as centered chip rows and taken from the
 * arguments bundle, and reports the tapped one through listener before closing. SearchTextWatcher
 * and CategoryClickHandler work on its public lists and flag directly. The arguments must
 * therefore be set before the view is created, and listener must be set before a tap for the
 * selection to be delivered. allCategories holds the full set; filteredCategories is the list the
 * adapter displays.
 */
package o.a.a.poster

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui.adapter.HighlightCategoryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager

class WpsCategoryDialog : DialogFragment() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * JvmField so Java callers can assign it as a plain field; null means selections are dropped
     * silently.
     */
    @JvmField var listener: OnCategorySelectedListener? = null

    val allCategories = ArrayList<WhatsappCategoryList>()

    /**
     * The adapter keeps this very instance, so the watcher clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var filteredCategories = ArrayList<WhatsappCategoryList>() // Use a separate list for filtered categories
    /**
     * Set true when the view is created so the watcher ignores the first text change and only
     * clears the flag.
     */
    var skipFilter = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.dialog_select_wps_category, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both lists are emptied here, not on stop, so a dialog brought back from the background
        // keeps them. onViewCreated refills them from the arguments.
        allCategories.clear()
        filteredCategories.clear()
        requireView().findViewById<RecyclerView>(R.id.recyclerWpsCastegory).adapter?.notifyDataSetChanged()

    }

    override fun onStop() {
        super.onStop()

    }

    class DismissClickListener(private val dialog: WpsCategoryDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val attr = WindowManager.LayoutParams()
        val window = dialog!!.window
        // A transparent background so only the inflated layout's own shapes are visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val wmlp = window?.attributes
        // Starting from a copy of the current window attributes keeps its other settings while the
        // width is stretched to the screen and the height fits the content.
        attr.copyFrom(wmlp)
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = attr
        skipFilter = true
        requireView().findViewById<EditText>(R.id.etSearchCategory).visibility = View.VISIBLE
        val rv: RecyclerView = requireView().findViewById(R.id.recyclerWpsCastegory)
        val builder = ChipsLayoutManager.newBuilder(requireContext())
        builder.setChildGravity(0)
        builder.setScrollingEnabled(true)
        builder.setGravityResolver { Gravity.CENTER }
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        val chipsLayoutManager: ChipsLayoutManager = builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build()
        rv.layoutManager = chipsLayoutManager
        // Missing arguments or a missing "spinner_category_data" list leave both lists empty.
        arguments?.let {
            val categoryList: ArrayList<WhatsappCategoryList>? = it.getParcelableArrayList("spinner_category_data")
            categoryList?.let { categories ->
                allCategories.addAll(categories)
                filteredCategories.addAll(allCategories)
            }
        }
        Log.e("dialgoselectwpscategory","here is industry list ${allCategories.size} ${filteredCategories.size}")
        rv.adapter = HighlightCategoryAdapter(filteredCategories, CategoryClickHandler(this))
        requireView().findViewById<EditText>(R.id.etSearchCategory).addTextChangedListener(SearchTextWatcher(this))
        // A missing "title_text" leaves the title empty.
        requireView().findViewById<TextView>(R.id.titleTextView).text = arguments?.getString("title_text") ?: null
        requireView().findViewById<ImageView>(R.id.imagCloseDialog).setOnClickListener(
            DismissClickListener(this)
        )
    }

    interface OnCategorySelectedListener {
        fun onCategorySelected(category: WhatsappCategoryList)
    }
}

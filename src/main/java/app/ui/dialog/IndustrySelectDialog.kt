/*
 * Shows a full-width dialog where the user picks an industry type from a spinner and chooses
 * business and personal sub-industries shown as chip lists. onViewCreated fills the spinner from
 * either a spinner_data string list or the category names in spinner_category_data. It preselects
 * selected_industry after a delay and attaches listener classes to the spinner, buttons and
 * select-all checkboxes. Network work starts from Firebase ID-token completions: a party fetch
 * when a network is present, sub-industry fetches through refreshToken, and a template-size fetch
 * when show_aspect_ratio is set. clearSelections empties both adapters' selections and closes the
 * dialog.
 */
package app.ui.dialog

import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.IndustrySelectAdapter
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import fr.ganfra.materialspinner.MaterialSpinner

class IndustrySelectDialog : DialogFragment() {

    companion object {

        const val ZERO_VALUE = 0
    }
    @JvmField
    var listener: OnIndustrySelectedListener? = null
    var businessIndustries: List<SubIndustry>? = null
    var personalIndustries: List<SubIndustry>? = null
    var selectedNames: ArrayList<String> = ArrayList()
    @JvmField
    var businessAdapter: IndustrySelectAdapter? = null
    @JvmField
    var personalAdapter: IndustrySelectAdapter? = null
    val pendingNames = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_industry_for_frame ,container , false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set full width dialog
        val window: Window? = dialog!!.window
        // ColorDrawable(0) is fully transparent, which replaces the default window background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        // The current attributes are copied first so only width and height change. The params must
        // be assigned back to the window to take effect.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        val spinnerData = ArrayList<String>()
        // spinner_data takes precedence, and category names are read only when that key is absent.
        // With neither key, or no arguments at all, the spinner is empty.
        if (arguments != null && requireArguments().containsKey("spinner_data")) {
            val list: java.util.ArrayList<String>? =
                requireArguments().getStringArrayList("spinner_data")
            if (list != null) {
                spinnerData.addAll(list)
            }
        } else {
            val list = arguments?.getParcelableArrayList<WhatsappCategoryList>("spinner_category_data")
            list?.forEach {
                spinnerData.add(it.categoryName)
            }
        }

        // Both the hint and the floating label come from spinner_hint, and both are null when it
        // is absent.
        requireView().findViewById<MaterialSpinner>(
            com.alvovan.adbanao.R.id.industryTypeSpinner
        ).setHint(
            arguments
                ?.getString("spinner_hint")

        )
        requireView().findViewById<MaterialSpinner>(
            com.alvovan.adbanao.R.id.industryTypeSpinner
        ).setFloatingLabelText(
            arguments
                ?.getString("spinner_hint")
        )

        // The closed spinner uses adapter_subcategory_admin, while the open dropdown uses the
        // platform item layout set on the next line.
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.adapter_subcategory_admin,
            spinnerData
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<MaterialSpinner>(
            com.alvovan.adbanao.R.id.industryTypeSpinner
        ).adapter =
            spinnerAdapter
        if (arguments?.containsKey("selected_industry") == true) {
            // Politician is mapped to Personal before being handed to the selector.
            var preLastJob: String? = arguments?.getString("selected_industry")
            if (preLastJob == "Politician") {
                preLastJob = "Personal"
            }
            val job: String? = preLastJob
            // The selector runs 500 ms later on the spinner's message queue, after the adapter set
            // above is in place. The value is passed in a Ref.ObjectRef, the holder Kotlin uses
            // for captured mutable locals.
            requireView().findViewById<MaterialSpinner>(
                com.alvovan.adbanao.R.id.industryTypeSpinner
            ).postDelayed(
                IndustrySpinnerSelector(
                    spinnerData,
                    this,
                    Ref.ObjectRef<Any>().apply { element = job }
                ), 500
            )


        }


        // Registered after the delayed preselection is posted but before it runs, so that
        // preselection also reaches IndustrySpinnerListener.
        requireView().findViewById<MaterialSpinner>(
            com.alvovan.adbanao.R.id.industryTypeSpinner
        ).setOnItemSelectedListener(
            IndustrySpinnerListener(this)
        )


        // Check for internet before making API call
        val isInternetAvailable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the active network counts only if it has Wi-Fi, cellular or
            // Ethernet transport. With no active network, getNetworkCapabilities yields null and
            // the result is false.
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
            activeNetwork?.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) == true || activeNetwork?.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) == true || activeNetwork?.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ) == true
        } else {
            // Before API 23, the deprecated activeNetworkInfo is used, and a null network also
            // gives false.
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork?.isConnected == true
        }
        // Without a network the party fetch is skipped, and nothing here retries it later.
        if (isInternetAvailable) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(PartyFetchCompleteListener(this))
        }


        // Setup RecyclerViews with ChipsLayoutManager
        requireView().findViewById<RecyclerView>(
            com.alvovan.adbanao.R.id.businessIndustryRecyclerview
        ).layoutManager = createChipsLayoutManager()
        // Each RecyclerView gets its own ChipsLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        requireView().findViewById<RecyclerView>(
            com.alvovan.adbanao.R.id.personalIndustryRecyclerview
        ).layoutManager = createChipsLayoutManager()

        // Save button action
        requireView().findViewById<AppCompatButton>(com.alvovan.adbanao.R.id.goToEditActivity)
            .setOnClickListener(SaveClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imagCloseDialog)
            .setOnClickListener(IndustryDismissClickListener(this))
        requireView().findViewById<CheckBox>(com.alvovan.adbanao.R.id.businesSelectAllCheckBox)
            .setOnCheckedChangeListener(SubIndustryCheckedListener(this))
        requireView().findViewById<CheckBox>(com.alvovan.adbanao.R.id.personalSelectAllCheckBox)
            .setOnCheckedChangeListener(SubIndustryCheckListener(this))
        // Each call starts its own token request, and each completion is handled by a new
        // SubIndustryTokenListener3.
        refreshToken()
        refreshToken()

        // Without show_aspect_ratio the poster size spinner is hidden. With it, the spinner stays
        // visible, and the template-size fetch starts only if the same network check passes.
        if (arguments?.getBoolean("show_aspect_ratio") == true) {
            val isInternetAvailable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cm =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
                activeNetwork?.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) == true || activeNetwork?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) == true || activeNetwork?.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ) == true
            } else {
                val cm =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                activeNetwork?.isConnected == true
            }
            if (isInternetAvailable) {
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(TemplateSizeTokenListener(this))
            }
        } else requireView()
            .findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner)
            .setVisibility(View.GONE)
    }

    interface OnIndustrySelectedListener {
        fun onIndustrySelected(
            selectedIndustries: String,
            flag: Boolean?,
            selectedNames: ArrayList<String>?,
            background: String,
            adFrameId: String,
        )
    }

    /**
     * Adapter selections are cleared and redrawn first so the chips show as unselected. Unchecking
     * the select-all boxes fires their change listeners if they were checked, and this happens
     * before dismiss runs. requireView throws if this is called after the view is destroyed.
     */
    fun clearSelections() {
        personalAdapter?.selectedIds?.clear()
        businessAdapter?.selectedIds?.clear()
        personalAdapter?.notifyDataSetChanged()
        businessAdapter?.notifyDataSetChanged()

        requireView().findViewById<CheckBox>(com.alvovan.adbanao.R.id.businesSelectAllCheckBox).isChecked = false
        requireView().findViewById<CheckBox>(com.alvovan.adbanao.R.id.personalSelectAllCheckBox).isChecked = false
        dismiss()
    }


    /**
     * false asks for the cached token rather than a forced refresh. With no signed-in user,
     * nothing is requested and the listener never runs.
     */
    fun refreshToken() {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(SubIndustryTokenListener3(this))
    }

    /**
     * Each call returns a new manager that lays out chips horizontally in scrollable rows, and the
     * gravity resolver centres every row. The WrongConstant lint check is suppressed for this
     * builder setup.
     */
    @SuppressLint("WrongConstant")
    fun createChipsLayoutManager(): ChipsLayoutManager {
        val builder = ChipsLayoutManager.newBuilder(context)
        builder.setChildGravity(0)
        builder.setScrollingEnabled(true)
        builder.setGravityResolver { Gravity.CENTER }
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        return builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build()
    }
}

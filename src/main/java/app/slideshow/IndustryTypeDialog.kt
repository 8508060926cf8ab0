/*
 * Shows a dialog with a spinner of industry or category names and, depending on its arguments, a
 * search box and a poster-size spinner. The names come either from a plain string list or from a
 * list of WhatsappCategoryList objects. They are copied into allItems, and filteredItems starts as
 * a copy that backs the spinner's ArrayAdapter. The filter watcher, the confirm and close
 * listeners, the delayed select runnable and the size-fetch listener are each given this fragment,
 * through which they can reach its public lists, adapter and listener.
 */
package app.slideshow

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import fr.ganfra.materialspinner.MaterialSpinner

class IndustryTypeDialog : DialogFragment() {
    @JvmField
    var listener: IndustrySelectListener? = null
    /**
     * Built in onViewCreated over filteredItems, so changes to that list reach the spinner once
     * the adapter is notified.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * Every name loaded from the arguments, kept unfiltered.
     */
    val allItems = ArrayList<String>()
    /**
     * The names the spinner shows; it starts equal to allItems.
     */
    var filteredItems: ArrayList<String> = ArrayList()

    interface IndustrySelectListener {
        fun onIndustrySelected(industryName: String, industryValue: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_select_industry_type, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the window's current attributes, then widens the window to match the parent and
        // lets its height wrap the content.
        val params = WindowManager.LayoutParams()
        val window = dialog!!.window
        AppUtils.setWindowBackground(0, dialog!!.window!!)
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        // An absent "show_title" reads as false, so the title shows only when the flag is
        // explicitly true.
        if (arguments?.getBoolean("show_title") == true) {
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.selectFrame).visibility = View.VISIBLE
        }

        // getBoolean returns false for a missing key. The spinner is therefore hidden unless
        // "show_industry_spinner" is true or there are no arguments at all.
        if (arguments?.getBoolean("show_industry_spinner") == false) {
            requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.industryTypeSpinner).visibility = View.GONE
        }

        // A "spinner_data" string list takes priority and hides the search box. Otherwise names
        // come from "spinner_category_data", and typing in the search box drives
        // IndustryFilterWatcher. With spinner_data ["Retail","Food"], both lists end up holding
        // those two names.
        if (arguments?.containsKey("spinner_data") == true) {
            requireView().findViewById<AutoCompleteTextView>(com.alvovan.adbanao.R.id.etSearchCategory).visibility = View.GONE
            arguments?.getStringArrayList("spinner_data")?.let { categoryList ->
                allItems.addAll(categoryList)
            }
            // filteredItems is filled even when the list under the key is null, in which case both
            // lists stay empty.
            filteredItems.addAll(allItems)
        } else {
            requireView().findViewById<AutoCompleteTextView>(com.alvovan.adbanao.R.id.etSearchCategory).visibility = View.VISIBLE
            arguments?.getParcelableArrayList<WhatsappCategoryList>("spinner_category_data")?.let { localCategoryList ->
                localCategoryList.forEach { category ->
                    allItems.add(category.categoryName)
                }
                // In this branch filteredItems is filled only when the parcelable list exists.
                filteredItems.addAll(allItems)
            }
            requireView().findViewById<AutoCompleteTextView>(com.alvovan.adbanao.R.id.etSearchCategory).addTextChangedListener(
                IndustryFilterWatcher(
                fragment = this
                )
            )
        }

        // The same "spinner_hint" argument serves as both the hint and the floating label.
        requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.industryTypeSpinner).setHint(arguments?.getString("spinner_hint"))
        requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.industryTypeSpinner).setFloatingLabelText(arguments?.getString("spinner_hint"))

        // The adapter is given the filteredItems list itself, so later edits to that list are what
        // the spinner displays.
        adapter = ArrayAdapter(requireContext(), R.layout.adapter_subcategory_admin, filteredItems)
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.industryTypeSpinner).adapter = adapter

        if (arguments?.containsKey("old_layout_type") != null) {
            // The pre-selection is posted to run 100 ms after this point instead of running
            // immediately.
            requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.industryTypeSpinner).postDelayed(
                IndustrySpinnerSelectRunnable(this),
                100
            )
        }

        requireView().findViewById<AppCompatButton>(com.alvovan.adbanao.R.id.goToEditActivity).setOnClickListener(SpinnerConfirmClickListener(this))

        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imagCloseDialog).setOnClickListener(DialogDismissClickListener(this))

        // The size spinner is shown when "is_size_show" is true. Sizes are requested only with a
        // network and a signed-in user; otherwise nothing is requested and no message is shown.
        if (arguments?.getBoolean("is_size_show", false) == true) {
            requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).visibility = View.VISIBLE
            val connectivityManagernew: ConnectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connectedornew: Boolean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val networkCapabilities =
                        connectivityManagernew.getNetworkCapabilities(connectivityManagernew.activeNetwork)
                    if (networkCapabilities != null) {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET)
                    } else false
                } else {
                    @Suppress("DEPRECATION")
                    val activeNetworkInfo = connectivityManagernew.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnected
                }

            if (connectedornew) {
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    user.getIdToken(false)?.addOnCompleteListener(FetchSizesCompleteListener(this))
                }
            }
        }

        // This check runs last, so an explicit false hides the search box even in the category
        // branch, which made it visible above.
        if (arguments?.getBoolean("show_search_category") == false) {
            requireView().findViewById<AutoCompleteTextView>(com.alvovan.adbanao.R.id.etSearchCategory).visibility = View.GONE
        }

    }

}

/*
 * Shows a bottom sheet of fonts in a three-column grid and lets the user search it. The font loads
 * and the search first check connectivity. When offline, they hide the loader and the error text
 * and show a toast. When online, they ask the signed-in Firebase user for an ID token and pass the
 * work to a token listener bound to this dialog; with no signed-in user nothing is requested. The
 * adapter is built with filteredFonts, and filterFonts clears, refills and re-notifies it. Search
 * text filters the cached fonts locally once they exist, and clearing it reloads the chosen
 * language's fonts or the default list.
 */
package app.ui.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.adbanao.R
import com.alvovan.adbanao.model.FontModel
import com.alvovan.adbanao.model.TemplateLanguage
import com.google.firebase.auth.FirebaseAuth
import app.ui.adapter.FontAdapter
import kotlinx.android.synthetic.main.bottom_dialog_font_select.*
import java.util.ArrayList

class FontSelectDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    interface FontSelectListener {
        fun onFontSelected(font: FontModel, resetUserPreference: Boolean)
    }

    @JvmField var listener: FontSelectListener? = null
    /**
     * Created in onViewCreated, so it is null before then, which is why filterFonts calls it
     * through a safe call.
     */
    @JvmField var fontAdapter: FontAdapter? = null
    /**
     * This same list instance goes to the FontAdapter constructor; filterFonts changes its
     * contents in place and then notifies the adapter.
     */
    @JvmField var filteredFonts = ArrayList<FontModel>()
    /**
     * When set with an id other than -1, clearing the search loads this language's fonts instead
     * of calling loadFonts(1).
     */
    var language: TemplateLanguage? = null
    val itemSpacing = 2
    /**
     * While this is null, a search goes out as a network request; once it is set, a search filters
     * it locally through filterFonts.
     */
    var fonts: List<FontModel>? = null

    @JvmField val allFonts = ArrayList<FontModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_dialog_font_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The template-language token request is skipped without any message when offline or when
        // no user is signed in.
        if (isOnline(requireContext())) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TemplateLanguageTokenListener(this))
        }

        arguments?.getString("font")
        loadFonts(1)

        val layoutManager = GridLayoutManager(requireContext(), 3)
        EndlessGridScrollListener(layoutManager, itemSpacing)

        recyclerFontList.layoutManager = layoutManager

        // The "font" argument, or an empty string when it is absent, goes to the adapter together
        // with a FontSelectAction bound to this dialog.
        fontAdapter = FontAdapter(filteredFonts, if(arguments?.getString("font") != null) arguments?.getString("font") else "", FontSelectAction(this))
        recyclerFontList.adapter = fontAdapter

        val searchEditText = et_search_font
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is trimmed first, so whitespace-only input such as "  " takes the empty
                // branch and reloads the list.
                if (s.toString().trim().isNotEmpty()) {
                    recyclerFontLanguage.visibility = View.GONE
                    // When offline the current list is left as it is, and only the loader and
                    // error text are hidden.
                    if (!isOnline(requireContext())) {
                        loader.visibility = View.GONE
                        txtNotFontError.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_internet_error),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        txtNotFontError.visibility = View.GONE
                        if (fonts != null) {
                            filterFonts(s.toString().trim())
                        } else {
                            loader.visibility = View.VISIBLE
                            val user = FirebaseAuth.getInstance().currentUser
                            // The trimmed term is passed on so the listener can search for exactly
                            // what filterFonts would have matched.
                            user?.getIdToken(false)?.addOnCompleteListener(
                                FontSearchCompleteListener(this@FontSelectDialog, s.toString().trim())
                            )
                        }
                    }
                } else {
                    recyclerFontLanguage.visibility = View.VISIBLE
                    if (language != null) {
                        // For example, a language with id -1 falls through to the default
                        // loadFonts(1) call.
                        if (language!!.getId() != -1) {
                            loadFontsForLanguage(this@FontSelectDialog, language!!)
                            return
                        }
                    }
                    loadFonts(1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Both checkboxes appear only when "is_admin" is true. The !! means this line requires a
        // non-null arguments bundle.
        adminOnlyCheckBox.visibility = if (arguments?.getBoolean("is_admin", false)!!) View.VISIBLE else View.GONE
        applyToAllCheckbox.visibility = if (arguments?.getBoolean("is_admin", false)!!) View.VISIBLE else View.GONE
        adminOnlyCheckBox.setOnCheckedChangeListener(FontCheckedListener(this))
    }


    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun loadFontsForLanguage(fontSelectDialog: FontSelectDialog, language: TemplateLanguage) {
            if (!isOnline(fontSelectDialog.requireContext())) {
                fontSelectDialog.loader.visibility =
                    View.GONE
                fontSelectDialog.txtNotFontError.visibility =
                    View.GONE
                Toast.makeText(
                    fontSelectDialog.requireContext(),
                    fontSelectDialog.getString(R.string.no_internet_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                fontSelectDialog.loader.visibility =
                    View.VISIBLE
                fontSelectDialog.txtNotFontError.visibility =
                    View.GONE
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)?.addOnCompleteListener(
                    FontsTokenListener(language, fontSelectDialog)
                )
            }
        }
    }

    /**
     * Matches case-insensitively by substring. For example, "rob" keeps "Roboto" and drops
     * "Arial". The loader is hidden whatever the outcome.
     */
    fun filterFonts(string: String) {
        val fontlist = fonts?.filter { i ->
            i.fontName.lowercase()
                .contains(string.lowercase())
        }

        // isNullOrEmpty also covers fonts being null, which shows the not-found message and
        // empties the grid.
        if (fontlist.isNullOrEmpty()) {
            txtNotFontError.text = resources.getString(R.string.no_font_found)
            txtNotFontError.visibility = View.VISIBLE
        } else {
            txtNotFontError.visibility = View.GONE
        }

        loader.visibility = View.GONE
        filteredFonts.clear()
        fontlist?.let { filteredFonts.addAll(it) }
        fontAdapter?.notifyDataSetChanged()
    }

    /**
     * The value i goes unchanged to FontListTokenListener; every call shown here passes 1.
     */
    fun loadFonts(i: Int) {
        if (!isOnline(requireContext())) {
            loader.visibility = View.GONE
            txtNotFontError.visibility = View.GONE
            Toast.makeText(
                requireContext(),
                getString(R.string.no_internet_error),
                Toast.LENGTH_LONG
            ).show()
            return
        } else {
            // The loader stays visible until the token listener's follow-up work hides it.
            loader.visibility = View.VISIBLE
            txtNotFontError.visibility = View.GONE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(FontListTokenListener(this, i))
        }
    }

}

// Online when the active network runs over Wi-Fi, cellular or Ethernet (or, before API 23, is connected).
private fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Null capabilities, as when there is no active network, count as offline.
        val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
        networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    } else {
        // Devices below API 23 use the older NetworkInfo connected flag instead of checking
        // transports.
        val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
        activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}

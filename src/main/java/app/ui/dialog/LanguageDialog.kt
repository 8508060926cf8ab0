package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.LanguageAdapter2
import app.util2.AppUtils
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import androidx.fragment.app.DialogFragment

/**
 * Dialog listing languages as chips. The list comes from the "language_list" argument or, when
 * that is absent, is loaded after an ID token is fetched. A pick goes to listener and closes the
 * dialog.
 */
class LanguageDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var languageAdapter: LanguageAdapter2
    var loadingAnimation: LottieAnimationView? = null
    @JvmField var listener: OnLanguageSelectedListener? = null

    /**
     * Receives the language string picked from the list.
     */
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

    // Initialize the view of the dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_language_for_text_shuffle, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Display the dialog with customized attributes
    override fun onStart() {
        // Set width and height for the dialog
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT // Full width
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT // Height follows the content
        dialog!!.window!!.attributes = params

        // Customize window properties
        dialog!!.window?.let { AppUtils.setWindowBackground(0, it) }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize loading animation and RecyclerView
        loadingAnimation = view.findViewById(R.id.loadingAnimation)
        val recyclerView: RecyclerView = view.findViewById(com.alvovan.adbanao.R.id.recyclerView)
        // Scrolling is enabled on the builder before a() builds the manager.
        val layoutManager = ChipsLayoutManager.newBuilder(context)
            .setChildGravity(0)
            .apply { setScrollingEnabled(true) }
            .setGravityResolver(ZeroValueProvider.INSTANCE)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .build()
        recyclerView.layoutManager = layoutManager

        // Check if a language list is passed via arguments
        arguments?.getStringArrayList("language_list")?.let { languageList ->
            loadingAnimation?.visibility = View.GONE
            // With a list passed in, the spinner is hidden and no token or network request is
            // made. Otherwise the token is fetched without forcing a refresh, and nothing loads if
            // no user is signed in.
            populateLanguages(languageList)
        } ?: run {
            // If no language list, request the user's ID token first
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TokenCompleteListener(this))
        }

        // Close the dialog on button click
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog)
            .setOnClickListener(DismissSheetClickListener(this))
    }

    // Populate the language list in the RecyclerView
    fun populateLanguages(languageList: ArrayList<String>) {
        // The container is made visible only once a list is in hand.
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearLayoutView).visibility = View.VISIBLE
        // "selected_language" must be in the arguments; if it is missing, this throws.
        val selectedLanguage = arguments?.getString("selected_language")!!
        languageAdapter = LanguageAdapter2(languageList, selectedLanguage) { language ->
            // Notify listener about the selected language and dismiss the dialog
            listener?.onLanguageSelected(language)
            // With no listener the choice is dropped, but the dialog still closes.
            dismiss()
        }
        requireView().findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView).adapter = languageAdapter
    }
}

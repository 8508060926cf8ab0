/*
 * On view creation it wires close to a plain dismiss and save to LanguageConfirmClickListener,
 * then, for a signed-in user, fetches an ID token and requests the language list with it, which
 * LanguageListCallback receives. The adapter and loader are public fields for those helpers to
 * fill and hide.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.network.ApiClient
import app.ui.adapter.LanguagePreferenceAdapter
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

/**
 * Language filter of the template slider. Arguments: "selected_languages" (preselected) and
 * "show_only_english_selected". Confirming reports the chosen languages to
 * languageSelectionListener and closes; an empty choice is refused.
 */
class PreferLanguageDialog : DialogFragment() {

    interface OnLanguageSelectedListener {
        fun onLanguagesSelected(langList: List<String>)
    }

    @JvmField var languageSelectionListener: OnLanguageSelectedListener? = null
    @JvmField var languageAdapter: LanguagePreferenceAdapter? = null
    @JvmField var loadingAnimation: LottieAnimationView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_template_prefer_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingAnimation = view.findViewById(com.alvovan.adbanao.R.id.loadingAnimation)
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog)
            .setOnClickListener { dismiss() }
        view.findViewById<Button>(com.alvovan.adbanao.R.id.saveButton)
            .setOnClickListener(LanguageConfirmClickListener(this))
        // With no signed-in user the list is not requested and the loader stays.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result?.token else null
            // A failed token fetch or a null token also skips the request, leaving the screen as
            // it is for a signed-out user.
            if (task.isSuccessful && token != null) {
                // enqueue runs the call asynchronously; LanguageListCallback gets this fragment
                // and handles the reply.
                ApiClient.getApiService().getLanguageList(token).enqueue(LanguageListCallback(this))
            }
        }
    }
}

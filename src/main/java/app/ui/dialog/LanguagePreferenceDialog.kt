/*
 * The view wires close and save to DismissBrandClickListener and SubmitBrandClickListener and, for
 * a signed-in user, asks Firebase for an ID token, whose result LanguageTokenListener handles.
 * BrandUpdateCallback hides loadingAnimationView on failure and, on success, calls
 * languageListener before closing the dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.ui.adapter.LanguagePreferenceAdapter
import app.util.getStringValue
import com.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

/**
 * Lets the user choose the languages of their templates (argument "show_only_english_selected":
 * English stays selected). Saving updates the brand and then calls languageListener.
 */
class LanguagePreferenceDialog : DialogFragment() {

    interface OnDoneListener {
        fun onDone()
    }

    /**
     * Called by BrandUpdateCallback after the brand is saved locally, just before dismissal.
     */
    @JvmField
    var languageListener: OnDoneListener? = null

    /**
     * Not assigned in this class; null until other code sets it.
     */
    @JvmField
    var languageAdapter: LanguagePreferenceAdapter? = null

    @JvmField
    var loadingAnimationView: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_template_prefer_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as a field so network callbacks can hide it after the request returns.
        loadingAnimationView = view.findViewById(com.alvovan.adbanao.R.id.loadingAnimation)
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog)
            .setOnClickListener(DismissBrandClickListener(this))
        view.findViewById<Button>(com.alvovan.adbanao.R.id.saveButton)
            .setOnClickListener(SubmitBrandClickListener(this))
        // getIdToken(false) reuses a cached token while it is still valid; with no signed-in user
        // nothing is requested.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(LanguageTokenListener(this))
    }

    /** The saved brand details ("UserData"). */
    fun getUserDetails(): UploadBrandDetailsModel =
        Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
}

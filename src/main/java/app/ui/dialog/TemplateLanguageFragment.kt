/*
 * Dialog that lets the user pick preferred template languages from chips and returns them through
 * OnLanguageSelectedListener on save. On opening it asks FirebaseAuth for the current user's ID
 * token. When that task completes, two listeners run: a local handler that hides the loading
 * animation on failure, and TemplateLanguageFetchListener, which is given this fragment. Saving
 * sends the adapter's selection, or ["en"] when there is no adapter or nothing is selected, then
 * dismisses; closing dismisses without calling the listener.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import app.ui.adapter.LanguagePreferenceAdapter

class TemplateLanguageFragment: androidx.fragment.app.DialogFragment() {

    /**
     * Assigned in onViewCreated before the token task starts, so the failure handler can use it.
     */
    lateinit var loadingAnimation: LottieAnimationView
    /**
     * Left null by this class; save treats null the same as an empty selection.
     */
    var languageAdapter: LanguagePreferenceAdapter? = null
    var listener: OnLanguageSelectedListener? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    interface OnLanguageSelectedListener {
        fun onLanguagesSelected(languages: List<String>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_template_prefer_language, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        val dialog = dialog
        dialog!!.window!!.attributes.let {
            val params: WindowManager.LayoutParams = it
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = params as android.view.WindowManager.LayoutParams
        }
        dialog?.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingAnimation = view.findViewById(R.id.loadingAnimation)

        val recyclerView = view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView)

        val builder = ChipsLayoutManager.newBuilder(context)
        builder.setChildGravity(0)
        builder.setScrollingEnabled(true)
        builder.setGravityResolver(ZeroValueProvider.INSTANCE)
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        val layoutManager = builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build()
        recyclerView.layoutManager = layoutManager

        // A failed token fetch hides the loading animation here; a successful one requests the
        // languages through TemplateLanguageFetchListener. With no signed-in user nothing is
        // requested at all.
        FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)
            ?.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // The activity check stops requireActivity from throwing if the dialog was
                    // detached before the task finished. runOnUiThread posts the visibility change
                    // to the main thread.
                    if (activity != null)
                        requireActivity().runOnUiThread {
                            loadingAnimation.visibility = View.GONE
                        }
                }
            }?.addOnCompleteListener(TemplateLanguageFetchListener(this))

        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(com.alvovan.adbanao.R.id.saveButton).setOnClickListener {

            // An adapter with no picks yields ["en"], the same as having no adapter at all.
            val selectedLanguages =
                if (languageAdapter == null || languageAdapter!!.selectedLanguages.isEmpty()) listOf("en") else languageAdapter!!.selectedLanguages

            // With no listener set the selection is discarded, but the dialog still closes.
            if (listener != null) {
                listener!!.onLanguagesSelected(selectedLanguages!!)
            }

            dismiss()
        }
    }
}

/*
 * Bottom sheet for choosing a tag line for a subcategory in a given language. On view creation it
 * reads the language and subcategory arguments and requests a Firebase ID token for
 * PresenterTokenCompleteListener. If a subcategory was passed, it starts a second token request
 * through loadTagLines. The public fields are shared state that LanguageListCallback and
 * TagLineListCallback read and write.
 */
package app.cartoon.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.LanguageAdapter2
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.TextShuffleModel
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.dialog_tagline_select.*

class TagLineSelectDialog : BottomSheetDialogFragment() {
    // TagLineListCallback calls this with the tapped tag line and then dismisses the sheet.
    var listener: TagLineSelectListener? = null
    // LanguageListCallback creates this and keeps it here so the tap handler can update its
    // language.
    var adapter: LanguageAdapter2? = null
    // Null when the "sub_category" argument is missing. LanguageListCallback's tap handler
    // dereferences it with !!.
    var selectedSubCategory: GetSubCategoryModel? = null
    // This default is overwritten in onViewCreated from the arguments.
    var selectedLanguage: String = "English"

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_tagline_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "selected_language" is required, because !! throws if it or the arguments are missing.
        val language = arguments?.getString("selected_language")!!
        selectedLanguage = language
        progressBar.visibility = View.VISIBLE
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(PresenterTokenCompleteListener(this))

        // Tag lines are requested here only when a subcategory argument is present.
        selectedSubCategory = arguments?.getParcelable<GetSubCategoryModel>("sub_category")
        selectedSubCategory?.let {
            loadTagLines(it)
        }
    }

    // Each call shows the progress bar and starts a fresh token request, so a language tap runs it
    // again for the same subcategory.
    fun loadTagLines(selectedSubCategory1: GetSubCategoryModel?) {
        progressBar.visibility = View.VISIBLE
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(SubCategoryTokenCompleteListener(selectedSubCategory1, this))
    }

    interface TagLineSelectListener {
        fun onTagLineSelected(textShuffleModel: TextShuffleModel, selectedLanguage: String)
    }
}

/*
 * Bottom sheet that builds one text input per entry of the "text_list" argument, filled from the
 * "text" map argument under that entry's key. Its save, close and sub-category views get listener
 * classes that receive this fragment. The sub-category view appears only for users whose stored
 * profile marks them as content creator or master admin, or who have a partner content creator
 * value. A returning sub-category opens a tag-line picker, and the chosen tag line is copied to
 * the clipboard.
 */
package app.talnedor

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.cartoon.dialog.TagLineSelectDialog
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.TextShuffleModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

class TextChangeDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface TextSavedListener {
        fun onTextSaved(textDatas: HashMap<String, String>)
    }

    @JvmField var listener: TextSavedListener? = null
    /**
     * Only results carrying this code together with RESULT_OK are handled in onActivityResult.
     * Anything else is ignored.
     */
    @JvmField val requestCode = 132
    /**
     * Keyed by the strings in textList. A key with no entry leaves its input blank.
     */
    @JvmField var textMap: HashMap<String, String> = hashMapOf()
    @JvmField var textList: ArrayList<String> = arrayListOf()

    override fun onActivityResult(mRequestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(mRequestCode, resultCode, data)
        when {
            // A missing intent or a missing "sub_category" extra skips the picker without notice.
            mRequestCode == requestCode && resultCode == Activity.RESULT_OK -> {
                (data?.getParcelableExtra("sub_category") as GetSubCategoryModel?)?.let {
                    // Inside apply, listener and arguments refer to the TagLineSelectDialog, not
                    // to this fragment's fields, while it is still the sub-category from let.
                    val selectDialog = TagLineSelectDialog().apply {
                        listener = object : TagLineSelectDialog.TagLineSelectListener {
                            override fun onTagLineSelected(
                                value: TextShuffleModel,
                                language: String
                            ) {
                                val clipboard =
                                    this@TextChangeDialogFragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("tagline", value.text)
                                clipboard.setPrimaryClip(clip)
                                Toast.makeText(
                                    this@TextChangeDialogFragment.requireContext(),
                                    "Tag line copy to clipboard",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        arguments = Bundle().apply {
                            putParcelable("sub_category", it)
                            // The picker always opens with English as the selected language.
                            putString("selected_language", "English")
                        }
                    }
                    selectDialog.show(childFragmentManager, "tagline")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_text_dialog,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = WindowManager.LayoutParams()
        // dialog must exist, as it does when the fragment is shown as a dialog. Otherwise the !!
        // throws.
        val window = dialog!!.window
        AppUtils.setWindowBackground(DEFAULT_VALUE, dialog!!.window!!)
        // Copying the current attributes first keeps everything except width and height, which
        // become full width and content height.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // Both arguments are required. A missing "text" makes the cast throw, and a missing
        // "text_list" makes the !! throw.
        textMap = arguments?.getSerializable("text") as HashMap<String, String>
        textList = arguments?.getStringArrayList("text_list")!!
        view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearInputs).apply {
            // Existing children are cleared so the container holds exactly one row per textList
            // entry, in list order.
            removeAllViews()
            for (index in 0 until textList.size){
                // Inflated without attaching so the row takes the container's layout params and is
                // added once by addView.
                val container = LayoutInflater.from(this@TextChangeDialogFragment.context).inflate(R.layout.change_text_inputs,this,false)
                container.findViewById<TextInputLayout>(R.id.txtReplaceText).editText?.setText(textMap.get(textList[index]))
                addView(container)
            }
        }
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.selectSelect).apply {
            val json = getStringValue("UserData")
            // An empty stored UserData string hides the view without parsing.
            val isAdded =  if (json.isNotEmpty()){
                // Primitives.wrap returns a non-primitive class unchanged, so this only casts the
                // parsed value to the model and throws if it is another type.
                val model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java).cast(AppUtils.parseJsonValue(json, UploadBrandDetailsModel::class.java))
                (model.isContentCreator == "YES" || getStringValue("partner_content_creator") != "" || model.isMasterAdmin == "YES")
            }else false
            visibility = if (isAdded) View.VISIBLE else View.GONE
            setOnClickListener(ChooseSubCategoryClickListener(this@TextChangeDialogFragment))
        }
        view.findViewById<Button>(com.alvovan.adbanao.R.id.buttonChangeText).setOnClickListener(SaveInputsClickListener(this))
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgClose).setOnClickListener(DismissClickListener(this))
    }
}

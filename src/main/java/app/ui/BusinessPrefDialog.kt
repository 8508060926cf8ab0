/*
 * Shows a full-width dialog where the user picks business category preferences laid out as chips.
 * On view creation it reads the stored user data, seeds the selected ids from the saved preference
 * list and sets up a chip-style RecyclerView. The categories are requested only after a Firebase
 * ID token arrives, through a token listener that receives this dialog. Close and save clicks go
 * to separate listener classes, and the save listener gets the same model that was read at
 * startup.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.ui.adapter.SubCategoryAdapter4
import app.util.getStringValue

class BusinessPrefDialog : DialogFragment() {
    /**
     * Callback the host can set to learn when preferences were saved; no code in this class calls
     * it.
     */
    var listener: OnSaveListener? = null
    var loadingAnimation: LottieAnimationView? = null
    var adapter: SubCategoryAdapter4? = null
    /**
     * Ids currently chosen; it starts from the saved preferences, and the listeners that receive
     * this dialog can reach it.
     */
    val selectedCategoryIds: ArrayList<Int> = ArrayList()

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
        // The window exists by onStart, so its attributes can be set here: full screen width,
        // height sized to content. The transparent background replaces the default dialog frame.
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = layoutParams

        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.titleTextView).text = getString(R.string.set_business_pref)
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.description).text = getString(R.string.choose_business_pref)
        val brandDetailsModel: UploadBrandDetailsModel = loadUserData()
        // When no preference list is saved, the selection starts empty instead of failing.
        if (brandDetailsModel.businessCategoryPrefList != null) {
            selectedCategoryIds.addAll(brandDetailsModel.businessCategoryPrefList!!)
        }
        loadingAnimation = view.findViewById(R.id.loadingAnimation)
        val rvCategory = view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerView)
        val layoutManager = ChipsLayoutManager.newBuilder(context)
            .setChildGravity(Gravity.NO_GRAVITY)
            .setScrollingEnabled(true)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .build()
        rvCategory.setLayoutManager(layoutManager)
        // With no signed-in user, no request is made and the list stays empty. getIdToken(false)
        // reuses a cached token while it is still valid.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            SubIndustryCategoryTokenListener(this)
        )
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_language_dialog)
            .setOnClickListener(DialogDismissListener(this))
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.saveButton).setOnClickListener(
            BrandDetailsSaveClickListener(this, brandDetailsModel)
        )
    }

    /**
     * Parses the JSON stored under "UserData". The result is used as non-null, so user data must
     * be stored before the dialog is shown.
     */
    fun loadUserData(): UploadBrandDetailsModel {
        val data = getStringValue("UserData")
        return Gson().fromJson(data, UploadBrandDetailsModel::class.java)
    }

    interface OnSaveListener {
        fun onSave()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

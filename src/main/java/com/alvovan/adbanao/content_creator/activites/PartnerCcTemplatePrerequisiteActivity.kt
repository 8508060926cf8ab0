/*
 * Collects what a partner needs before building a template (name, caption, industry type,
 * sub-industries, poster size, designer, language and sub-category) and then opens EditActivity
 * for result. onCreate wires the form and starts the data requests, each by asking for the
 * signed-in user's ID token and passing this activity to a listener class. The create button's
 * listener leads to createTemplate, which goes to the editor either directly or after slide-show
 * images are picked. onActivityResult then drives the follow-up editor passes through
 * prepareBothTemplate and launchTemplateEditor, using editRequestCode each time. Two loops run
 * this way: a two-pass personal-then-business flow that uses editedTemplate, textList and
 * imageList, and a per-language loop that advances selectedLanguageIndex through selectedLanguages
 * until the activity finishes with RESULT_OK.
 */
package com.alvovan.adbanao.content_creator.activites

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.admin.model.DesignerModel
import com.alvovan.adbanao.admin.model.TranslateContent
import com.alvovan.adbanao.model.BothTemplateSaveRequest
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.TemplateSize
import com.alvovan.adbanao.model.TemplateTextModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth

import fr.ganfra.materialspinner.MaterialSpinner

import java.lang.ref.WeakReference

import app.util.getStringValue
import app.ui.adapter2.IndustrySelectAdapter
import app.slideshow.CreateMessageTemplateDialog
import app.contentcreator.listeners.AiContentTranslateTokenListener
import app.contentcreator.listeners.BothTemplateSaveTokenListener
import app.contentcreator.listeners.BusinessIndustryToggleListener
import app.contentcreator.listeners.CancelableProgressRunnable
import app.contentcreator.listeners.DismissCallbackRunnable
import app.contentcreator.listeners.GalleryPickClickListener
import app.contentcreator.listeners.ImageListSelectionListener
import app.contentcreator.listeners.PartnerDesignerTokenListener
import app.contentcreator.listeners.PartnerIndustryCheckListener
import app.contentcreator.listeners.PartnerPrerequisiteCloseListener
import app.contentcreator.listeners.PartnerSizeTokenListener
import app.contentcreator.listeners.PartnerSubCategorySearchClick
import app.contentcreator.listeners.PartnerSubIndustryTokenListener
import app.contentcreator.listeners.PartnerTemplateCheckedListener
import app.contentcreator.listeners.PartnerTemplateToggleListener
import app.contentcreator.listeners.ProgressDialogRunnable
import app.contentcreator.listeners.SubIndustryToggleListener
import app.contentcreator.listeners.TemplateSubmitClickListener
import app.contentcreator.listeners.TokenLanguageListener
import app.contentcreator.listeners.ZeroIndexMapper
import app.ui.dialog.ProgressDialog2
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import app.ui.adapter2.EffectAdapter
import gun0912.tedimagepicker.builder.TedImagePicker.Builder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PartnerCcTemplatePrerequisiteActivity : AppCompatActivity() {
    /**
     * Set from the sub-category picker's result in onActivityResult. When set, it overrides the
     * category ids that both openEditActivity and launchTemplateEditor send.
     */
    var selectedSubCategory: GetSubCategoryModel? = null
    var subCategoryNames: List<String>? = null
    /**
     * Request code for every EditActivity launch in this class. onActivityResult handles an OK
     * result with this code and then returns.
     */
    val editRequestCode = 128
    /**
     * onActivityResult starts its image-decoding branch on an OK result with this code.
     */
    val slideShowRequestCode = 130
    /**
     * Matched by designerName against the designer spinner's selected text to find the id and name
     * sent to the editor.
     */
    var designers: List<DesignerModel>? = null
    /**
     * Its selectedIds become the "sub_industry_type" extra for personal templates. While it is
     * null, the ?. calls produce an empty list.
     */
    var personalIndustryAdapter: IndustrySelectAdapter? = null
    @JvmField
    var businessIndustryAdapter: IndustrySelectAdapter? = null
    @JvmField
    var spinnerIndex = 0
    @JvmField
    val subCategoryRequestCode = 132
    /**
     * Passed to the EffectAdapter built in onCreate, whose callback stores the chosen entry in
     * layoutTemplate.
     */
    val templateList: ArrayList<GetTemplatesModel> = ArrayList()
    /**
     * When non-null, openEditActivity clears its id and adminTemplateId, sends it as the template
     * and first shows the content dialog. The object itself is changed, so the cleared ids stay
     * for later launches.
     */
    var layoutTemplate: GetTemplatesModel? = null
    /**
     * openEditActivity uses its first entry for a new template, and the language loop walks
     * through the rest. Example: ["English", "Hindi"] edits English first, then moves to index 1
     * for Hindi, and finishes when index 2 reaches the size.
     */
    var selectedLanguages: ArrayList<String> = ArrayList()
    var selectedLanguageIndex = 0
    var personalSubIndustries: List<SubIndustry>? = null
    var businessSubIndustries: List<SubIndustry>? = null
    var templateSizes: List<TemplateSize>? = null
    /**
     * Null until the first OK result of the two-pass flow. After that it holds the personal result
     * with the personal-only elements removed, which decides whether the next result is treated as
     * the second pass.
     */
    var editedTemplate: GetTemplatesModel? = null
    @JvmField
    var pageIndex = 0
    /**
     * Gets the unstripped text of the first two-pass result appended, so it can be put back on
     * editedTemplate before saving.
     */
    val textList: ArrayList<TemplateTextModel> = ArrayList()
    /**
     * Gets the unstripped images of the first two-pass result appended. They are restored together
     * with textList.
     */
    val imageList: ArrayList<TemplatesImageModel> = ArrayList()
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * AndroidX requires. Selected URIs go to ImageListSelectionListener.
     */
    val pickImagesLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents(), ImageListSelectionListener(this))
    /**
     * Assigned only by pickSlideShowImages, on Android 13 and above, when the system picker is
     * used.
     */
    var pendingImageCallback: ((ArrayList<String>) -> Unit)? = null

    /**
     * Builds the form and starts its data requests. The listeners that read and change form state
     * are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_cc_template_prerequisite)

        findViewById<ImageView>(R.id.backButton).setOnClickListener(PartnerPrerequisiteCloseListener(this))

        // Only whether the key exists matters, not its value. When it exists, the designer spinner
        // is hidden and the language token request is not made.
        if (intent.hasExtra("is_old_template")) {
            findViewById<MaterialSpinner>(R.id.desinerSpinner).visibility = View.GONE
        } else {
            // On API 23 and above, online means the active network has a Wi-Fi, cellular or
            // Ethernet transport. Older versions fall back to NetworkInfo.isConnected. When
            // offline, nothing is requested and nothing is shown.
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetwork = connectivityManager.activeNetworkInfo
                activeNetwork != null && activeNetwork.isConnected
            }
            if (isOnline) {
                // getIdToken(false) reuses the cached token unless it has expired. With no
                // signed-in user the safe call skips the request.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(TokenLanguageListener(this))
            }
        }

        // The same connectivity test, repeated on its own for the poster-size request.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isOnline2) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(PartnerSizeTokenListener(this))
        }

        // Repeated again for the designer request, so each request depends only on its own check.
        val connectivityManagerTemp = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnlineTempTemplates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManagerTemp.getNetworkCapabilities(connectivityManagerTemp.activeNetwork)
            networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManagerTemp.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isOnlineTempTemplates) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(PartnerDesignerTokenListener(this))
        }

        // Unlike the three requests above, this sub-industry request is made without a
        // connectivity check whenever a user is signed in.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(PartnerSubIndustryTokenListener(this))



        // Each RecyclerView gets its own ChipsLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews.
        findViewById<RecyclerView>(R.id.businessIndustryRecyclerview).layoutManager = createChipsLayoutManager()
        findViewById<RecyclerView>(R.id.personalIndustryRecyclerview).layoutManager = createChipsLayoutManager()

        findViewById<ImageView>(R.id.businessDropDownArrow).setOnClickListener(BusinessIndustryToggleListener(this))

        // "Both" is offered only when the intent has no template name and is not a slide-show
        // creation. Editing a named template or creating a slide show offers just Personal and
        // Business.
        val indusList = if (intent.getStringExtra("template_name") == null
            && intent.getBooleanExtra("slide_show_create", false).not()
        ) {
            arrayOf("Personal", "Business", "Both")
        } else arrayOf("Personal", "Business")

        val industryAdapter = ArrayAdapter(this, R.layout.adapter_subcategory_admin, indusList)
        industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MaterialSpinner>(R.id.industrySpinner).adapter = industryAdapter
        // Prefills the form from the intent. An industry of "Business" selects 2, and any other
        // value, such as "Personal", selects 1.
        if (intent.getStringExtra("template_name") != null) {
            findViewById<TextInputLayout>(R.id.templateName).editText?.setText(intent.getStringExtra("template_name"))
            findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText?.setText(intent.getStringExtra("caption"))
            findViewById<MaterialSpinner>(R.id.industrySpinner).setSelection(
                if (intent.getStringExtra("industry") == "Business") 2 else 1,
            )
        }

        // Restores the checkbox states from a template passed in. A null allIndustrySelected
        // leaves the chosen box unchecked, and only the box for the template's industry is set.
        val posterSize = intent.getParcelableExtra<GetTemplatesModel>("template")
        if (posterSize != null) {
            // These states are set before any OnCheckedChangeListener is attached further down, so
            // restoring them does not trigger those listeners.
            findViewById<CheckBox>(R.id.elraTiaCheckBox).isChecked = posterSize.isInstagramGrid
            if (posterSize.industry == "Business")
                findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked = posterSize.allIndustrySelected ?: false
            else
                findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked = posterSize.allIndustrySelected ?: false
        }

        findViewById<Button>(R.id.selectSubCategoryButton).setOnClickListener(PartnerSubCategorySearchClick(this))


        // With a template or a slide-show creation, this section stays as the layout defines it.
        // Otherwise the layout-template section is shown and its listeners are wired.
        if (intent.hasExtra("template") || intent.getBooleanExtra("slide_show_create", false)) {
        } else {
            findViewById<LinearLayout>(R.id.linearLayout).visibility = View.VISIBLE
            EffectAdapter(templateList) {
                layoutTemplate = it
            }
            findViewById<CheckBox>(R.id.checkLayout).setOnCheckedChangeListener(
                PartnerTemplateCheckedListener(
                    this
                )
            )
            findViewById<Button>(R.id.scanImageButton).setOnClickListener(GalleryPickClickListener(this))
            findViewById<CheckBox>(R.id.scanCheckBox).setOnCheckedChangeListener(PartnerTemplateToggleListener(this))
        }

        // Shows or hides the industry views by position: 0 shows personal only, 1 business only, 2
        // both. Any other position leaves visibility unchanged.
        findViewById<MaterialSpinner>(R.id.industrySpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long,
                ) {

                    Log.e(
                        "position",
                        "position : $position ${findViewById<MaterialSpinner>(R.id.industrySpinner).selectedItem}"
                    )
                    when (position) {
                        0 -> {
                            findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.VISIBLE
                        }

                        1 -> {
                            findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.GONE
                        }

                        2 -> {
                            findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
        // Attached after the checkbox states above are restored. Changes made to isChecked later,
        // such as in onActivityResult, do trigger these listeners.
        findViewById<CheckBox>(R.id.businesSelectAllCheckBox).setOnCheckedChangeListener(SubIndustryToggleListener(this))
        findViewById<CheckBox>(R.id.personalSelectAllCheckBox).setOnCheckedChangeListener(PartnerIndustryCheckListener(this))
        findViewById<AppCompatButton>(R.id.createButton).setOnClickListener(TemplateSubmitClickListener(this))
    }

    /**
     * Builds the EditActivity intent from the form. A non-null slideShowImages list also marks the
     * launch as a slide-show creation and sends the image paths. The loader is hidden first,
     * because this can also be reached after image processing.
     */
    fun openEditActivity(slideShowImages: ArrayList<String>?) {
        findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        val template = intent.getParcelableExtra<GetTemplatesModel>("template")
        val editIntent = Intent(this, EditActivity::class.java)
        if (slideShowImages != null) {
            editIntent.putExtra("admin_slid_show_create", true)
            editIntent.putExtra("image_list", slideShowImages)
        }
        editIntent.putExtra("is_admin", true)
        val posterSizeSpinner = findViewById<MaterialSpinner>(R.id.posterSizeSpinner)
        if (posterSizeSpinner.selectedItem != null) {
            // A video template keeps its own aspect ratio. Otherwise the spinner text is
            // converted, so "4*5" becomes "4:5". With no size selected, no ratio extra is sent.
            val aspectRatio = if (template?.isVideo == true) {
                template.aspect_ratio
            } else {
                (posterSizeSpinner.selectedItem as String).replace("*", ":")
            }
            editIntent.putExtra("aspect_ratio", aspectRatio)
        }
        // The !! throws if the TextInputLayout has no EditText. Surrounding whitespace is trimmed
        // from both name and caption.
        editIntent.putExtra(
            "template_name",
            findViewById<TextInputLayout>(R.id.templateName).editText!!.text.toString().trim()
        )
        editIntent.putExtra(
            "caption",
            findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText!!.text.toString().trim()
        )
        editIntent.putExtra("is_using_predefine_template", true)
        editIntent.putExtra("instagram_grid", findViewById<CheckBox>(R.id.elraTiaCheckBox).isChecked)

        val industrySpinner = findViewById<MaterialSpinner>(R.id.industrySpinner)
        // Position 0 is the spinner hint: 1 = Personal, 2 = Business, 3 = Both
        when (industrySpinner.selectedItemPosition) {
            // Position 1 sends the industry value "Politician" with the personal adapter's ids and
            // the personal select-all state.
            1 -> {
                editIntent.putExtra("industry", "Politician")
                val personalSubIndustriesList = java.util.ArrayList<String>()
                personalIndustryAdapter?.selectedIds?.forEach {
                    personalSubIndustriesList.add(it)
                }
                editIntent.putStringArrayListExtra("sub_industry_type", personalSubIndustriesList)
                editIntent.putExtra(
                    "all_industry_selected",
                    findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked,
                )
            }

            // Position 2 sends the spinner's own text as the industry, with the business ids and
            // the business select-all state.
            2 -> {
                editIntent.putExtra("industry", industrySpinner.selectedItem as String)
                val businessSubIndustriesList = java.util.ArrayList<String>()
                businessIndustryAdapter?.selectedIds?.forEach {
                    businessSubIndustriesList.add(it)
                }
                editIntent.putStringArrayListExtra("sub_industry_type", businessSubIndustriesList)
                editIntent.putExtra(
                    "all_industry_selected",
                    findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked,
                )
            }

            else -> {
                // Every other position is treated as personal, and the two-pass flag is added as
                // well. onActivityResult reads the same key from the result to choose the two-pass
                // path.
                editIntent.putExtra("industry", "Politician")
                val personalSubIndustriesList = java.util.ArrayList<String>()
                personalIndustryAdapter?.selectedIds?.forEach {
                    personalSubIndustriesList.add(it)
                }
                editIntent.putStringArrayListExtra("sub_industry_type", personalSubIndustriesList)
                editIntent.putExtra(
                    "all_industry_selected",
                    findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked,
                )
                editIntent.putExtra("is_both_video_create_selected", true)
                Toast.makeText(this, "Create Personal Template", Toast.LENGTH_LONG).show()
            }
        }
        if (findViewById<MaterialSpinner>(R.id.politicianSpinner).selectedItemPosition != 0) {
            editIntent.putExtra("politician_id", null as String?)
        }
        // A new, non-slide-show template takes the first selected language, and first() throws if
        // the list is empty. Otherwise the language spinner's text is used. A template passed in
        // overrides this value below.
        if (template == null && !intent.getBooleanExtra("slide_show_create", false)) {
            editIntent.putExtra("language", selectedLanguages.first())
        } else {
            editIntent.putExtra(
                "language",
                findViewById<MaterialSpinner>(R.id.posterLanguageAdapter).selectedItem as String
            )
        }
        editIntent.putExtra("partner_cc_id", getStringValue("partner_content_creator"))

        if (findViewById<MaterialSpinner>(R.id.desinerSpinner).selectedItem != null) {
            val item = findViewById<MaterialSpinner>(R.id.desinerSpinner).selectedItem
            // Matched by display name. When no designer matches, both extras are put as null.
            val designer = designers?.find { it.designerName == item }
            editIntent.putExtra("designer_id", designer?.id)
            editIntent.putExtra("designer_name", designer?.designerName)
            Log.e("PartnerCCActivity", "desinger name ${designer?.id} ${designer?.designerName}")
        }

        // Put after the form values, so the template's language and category ids replace the ones
        // added above.
        if (template != null) {
            editIntent.putExtra("template", template)
            editIntent.putExtra("feature_image", template.featureImage)
            editIntent.putExtra("is_status", template.showInStatus)
            editIntent.putExtra("category_id", template.categoryId)
            editIntent.putExtra("sub_category_id", template.sub_category_id)
            editIntent.putExtra("industry_sub_category_id", template.industrySubCategory)
            editIntent.putExtra("language", template.language)
            editIntent.putExtra("event_id", template.eventId)
        }
        // Put after the template's values, so a sub-category picked in this session wins. For a
        // status sub-category (isStatus "1"), fixed category and sub-category ids are sent and the
        // picked id goes into industry_sub_category_id.
        selectedSubCategory?.apply {
            editIntent.putExtra("category_id", if (isStatus == "1") "8" else category_id)
            editIntent.putExtra("sub_category_id", if (isStatus == "1") "153" else subCategory_id)
            if (isStatus == "1") {
                editIntent.putExtra("industry_sub_category_id", subCategory_id)
            }
        }
        // Starting from a layout template, the dialog decides the path: save translates the
        // layout's text and then opens the editor, while cancel opens the editor unchanged.
        if (layoutTemplate != null) {
            layoutTemplate?.id = null
            layoutTemplate?.adminTemplateId = null
            editIntent.putExtra("template", layoutTemplate)
            editIntent.putExtra("from_layout", true)
            val contentDialog = CreateMessageTemplateDialog()
            contentDialog.listener = object : CreateMessageTemplateDialog.SaveCancelListener {
                override fun onSave(newContent: String?) {
                    val openEditor = {
                        startActivityForResult(editIntent, editRequestCode)
                    }
                    val translateContents = ArrayList<TranslateContent>()
                    // Example: aspect_ratio "4:5" splits into ["4", "5"], so a text at positionX
                    // 0.5 is sent as 2.0. Each !! throws if the ratio or text list is null, and a
                    // non-numeric part throws NumberFormatException.
                    val ratio = layoutTemplate!!.aspect_ratio!!.split(":")
                    layoutTemplate!!.text!!.forEach {
                        translateContents.add(
                            TranslateContent(
                                it.text ?: "",
                                it.positionX * ratio[0].toInt(),
                                it.positionY * ratio[1].toInt(),
                            )
                        )
                    }
                    // The loader stays visible while the token and translation requests run. The
                    // editor-opening lambda and the ratio are passed along to the listener.
                    findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.VISIBLE
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                        ?.addOnCompleteListener(
                            AiContentTranslateTokenListener(
                                newContent,
                                translateContents,
                                this@PartnerCcTemplatePrerequisiteActivity,
                                openEditor,
                                ratio,
                            )
                        )
                }

                override fun onCancel() {
                    startActivityForResult(editIntent, editRequestCode)
                }
            }
            contentDialog.show(supportFragmentManager, "NewContentInputDialog")
        } else {
            startActivityForResult(editIntent, editRequestCode)
        }
    }

    /**
     * Lays chips out in horizontal rows. The lint suppression covers the raw 0 passed as child
     * gravity.
     */
    @SuppressLint("WrongConstant")
    fun createChipsLayoutManager(): ChipsLayoutManager =
        ChipsLayoutManager.newBuilder(this@PartnerCcTemplatePrerequisiteActivity)
            .setChildGravity(0)
            .setScrollingEnabled(true)
            .setGravityResolver(ZeroIndexMapper.instance)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
            .build()

    /**
     * Goes straight to the editor unless this is a slide-show creation or the passed template's
     * type is "slide_show". Those cases first pick images and then open the editor with their
     * saved paths.
     */
    fun createTemplate() {
        val template = intent.getParcelableExtra<GetTemplatesModel>("template")
        val isSlideShowCreate = intent.getBooleanExtra("slide_show_create", false)
        if (!isSlideShowCreate && template?.templateType != "slide_show") {
            openEditActivity(null)
        } else {
            // Moves every image flagged removeBackground or isBackgroundPhoto out of images and
            // into slideShowList. Example: images [A(background), B, C(removeBackground)] ends as
            // images [B] and slideShowList [A, C].
            if (template != null && template.templateType == "slide_show") {
                val slideShowImages = ArrayList<TemplatesImageModel>()
                template.images?.forEach {
                    if (it.removeBackground || it.isBackgroundPhoto) {
                        slideShowImages.add(it)
                    }
                }
                template.images?.removeAll(slideShowImages)
                template.slideShowList = slideShowImages
            }
            pickSlideShowImages {
                openEditActivity(it)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results from the editor are handled here. The return keeps them from reaching
        // the other request-code checks.
        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
            // The model is null when the result has no data or no template extra.
            val model = data?.getParcelableExtra("template") as GetTemplatesModel?
            if (data?.getBooleanExtra("is_both_video_create_selected", false) == true) {
                // First pass of the two-pass flow. The personal result is kept in full in textList
                // and imageList, then stripped of the personal-only elements and sent to the
                // business pass.
                if (editedTemplate == null) {
                    editedTemplate = model
                    val newArray = java.util.ArrayList<TemplateTextModel>()
                    editedTemplate?.text?.let { textList.addAll(it) }
                    editedTemplate?.images?.let { imageList.addAll(it) }
                    // Text elements tagged Designation or Party are dropped. Images tagged Photo,
                    // Organisation Logo or Header Image are dropped below.
                    val personalKeys = listOf("Designation", "Party")
                    editedTemplate!!.text?.forEach {
                        if (!personalKeys.contains(it.brand_element)) {
                            newArray.add(it)
                        }
                    }
                    editedTemplate!!.text = newArray
                    val newImageArray = java.util.ArrayList<TemplatesImageModel>()
                    val personalKeysImage = listOf("Photo", "Organisation Logo", "Header Image")
                    editedTemplate!!.images?.forEach {
                        if (!personalKeysImage.contains(it.brand_element)) {
                            newImageArray.add(it)
                        }
                    }
                    editedTemplate!!.images = newImageArray

                    // Any politician spinner selection other than position 0 clears politicianId
                    // on the kept template.
                    if (findViewById<MaterialSpinner>(R.id.politicianSpinner).selectedItemPosition != 0) {
                        editedTemplate!!.politicianId = null
                    }
                    prepareBothTemplate(editedTemplate!!, true)
                } else {
                    // Second pass: the unstripped lists go back onto the first result, and both
                    // results are saved together in a single request.
                    editedTemplate!!.text = textList
                    editedTemplate!!.images = imageList
                    saveBothTemplate(
                        BothTemplateSaveRequest(
                            model,
                            editedTemplate,
                        ),
                    )
                }
            } else {
                // Language loop: each OK result moves to the next selected language. When the
                // index reaches the list size, the activity finishes with RESULT_OK.
                selectedLanguageIndex++
                if (selectedLanguageIndex < selectedLanguages.size) {
                    // The next pass reuses the returned model with its language, userId and
                    // politician id updated. The !! throws if the result had no template.
                    model!!.language = selectedLanguages[selectedLanguageIndex]
                    model.userId = getStringValue("partner_content_creator")
                    if (findViewById<MaterialSpinner>(R.id.politicianSpinner).selectedItemPosition != 0) {
                        model.politicianId = null
                    }
                    // Replaces the Name and Address placeholder text with the placeholder for the
                    // new language. Languages not listed keep their existing text.
                    model.text?.forEach {
                        if (it.brand_element == "Name") {
                            it.text = when (model.language!!) {
                                "English" -> "Business Name"
                                "Hindi" -> "बिझनेस नाव"
                                "Marathi" -> "बिझनेस नाव"
                                "Gujarati" -> "વ્યવસાયનું નામ"
                                else -> it.text
                            }
                        } else if (it.brand_element == "Address") {
                            it.text = when (model.language!!) {
                                "English" -> "12 / 34, Area , City 456789"
                                "Hindi" -> "१२ / ३४, क्षेत्र, शहर - ४५६७८९"
                                "Marathi" -> "१२ / ३४, क्षेत्र, शहर - ४५६७८९"
                                "Gujarati" -> "12/34, તમારો વિસ્તાર, શહેર - 456789"
                                else -> it.text
                            }
                        }
                    }
                    // false means not the two-pass business pass. launchTemplateEditor then sends
                    // this model unchanged unless its industry is "Business".
                    prepareBothTemplate(model, false)
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            return
        }

        if (requestCode == slideShowRequestCode && resultCode == Activity.RESULT_OK) {
            // Work runs on the IO dispatcher, so the dialog is shown through runOnUiThread. Inside
            // the coroutine, data!!.data!! throws when the result carries no URI.
            CoroutineScope(Dispatchers.IO).launch {
                val dialog = ProgressDialog2()
                runOnUiThread(ProgressDialogRunnable(dialog, this@PartnerCcTemplatePrerequisiteActivity))
                val model = data!!.data!!
                val bitmap = BitmapFromUriCoroutine(this@PartnerCcTemplatePrerequisiteActivity, model)
            }
        }


        // Fills the form from the picked sub-category. The checkbox changes here fire the
        // select-all listeners first, and the adapter ids are then set after them, so the ids set
        // here are the ones that remain.
        if (requestCode == subCategoryRequestCode && resultCode == Activity.RESULT_OK) {
            selectedSubCategory = data?.getParcelableExtra("sub_category") as GetSubCategoryModel?
            selectedSubCategory?.apply {
                findViewById<TextView>(R.id.subCategoryView).text = sub_category_name
                // Status sub-category: the industry follows the sub-category and only its single
                // sub-industry id is selected. The subIndustryId!! throws if that id is null.
                if (isStatus == "1") {
                    if (industryHashTags != null)
                        findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText?.setText(industryHashTags)
                    findViewById<MaterialSpinner>(R.id.industrySpinner).setSelection(if (industry == "Business") 2 else 1)
                    findViewById<TextView>(R.id.industryNameTextView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.industryNameTextView).text = subIndustryName
                    findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked = false
                    findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked = false
                    personalIndustryAdapter?.apply {
                        selectedIds.clear()
                        notifyDataSetChanged()
                    }
                    businessIndustryAdapter?.apply {
                        selectedIds.clear()
                        notifyDataSetChanged()
                    }
                    if (industry == "Business") {
                        businessIndustryAdapter?.apply {
                            selectedIds.add(subIndustryId!!)
                            notifyDataSetChanged()
                        }
                    } else {
                        personalIndustryAdapter?.apply {
                            selectedIds.add(subIndustryId!!)
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    // Other sub-categories: both select-all boxes are checked and every id in both
                    // adapters is selected. Position 3 is set only for a new, non-slide-show
                    // template.
                    if (templateHashTags != null)
                        findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText?.setText(templateHashTags)
                    findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked = true
                    findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked = true
                    if (intent.getStringExtra("template_name") == null && !intent.getBooleanExtra("slide_show_create", false))
                        findViewById<MaterialSpinner>(R.id.industrySpinner).setSelection(3)
                    findViewById<TextView>(R.id.industryNameTextView).visibility = View.GONE

                    personalIndustryAdapter?.apply {
                        selectedIds.clear()
                        selectedIds.addAll(list.map { it.id })
                        notifyDataSetChanged()
                    }

                    businessIndustryAdapter?.apply {
                        selectedIds.clear()
                        selectedIds.addAll(list.map { it.id })
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Decodes each URI on the IO dispatcher and saves it as a PNG in cacheDir. The paths are
     * handed to callback on the main thread in selection order. A null bitmap throws inside the
     * coroutine, so the callback is never reached.
     */
    fun processSlideShowImages(model: List<Uri>, callback: (ArrayList<String>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val dialog = ProgressDialog2()
            runOnUiThread(CancelableProgressRunnable(dialog, this@PartnerCcTemplatePrerequisiteActivity))
            val paths = ArrayList<String>()
            model.forEachIndexed { index, it ->
                val bitmap = BitmapFromUriCoroutine(this@PartnerCcTemplatePrerequisiteActivity, it)!!

                // The name combines width, time and index, for example "1080_<millis>_0.png". The
                // index keeps names distinct when two images are saved in the same millisecond.
                val finalImage = ImageUtil.saveBitmap(
                    bitmap,
                    StringBuilder().append(bitmap.width).append('_').append(System.currentTimeMillis()).append('_')
                        .append(index).append(".png").toString(),
                    cacheDir!!.path,
                )

                paths.add(finalImage.path)
            }
            runOnUiThread(DismissCallbackRunnable(dialog, callback, paths))
        }
    }

    fun pickSlideShowImages(callback: (ArrayList<String>) -> Unit) {
        Toast.makeText(this, "Select image for slide show", Toast.LENGTH_SHORT).show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickImagesLauncher.launch("image/*", null)
            pendingImageCallback = callback
        } else {
            // Before Android 13, TedImagePicker enforces 2 to 10 images with no camera tile. The
            // picked URIs are converted into saved paths before callback runs.
            Builder(WeakReference(this)).apply {
                min(
                    2,
                    "Minimum two images is required",
                )
                max(10, "Maximum 10 images are allowed")
                showCameraTile(false)
                startMultiImage {
                    processSlideShowImages(it, callback)
                }
            }
        }
    }

    /**
     * Builds the business variant as a copy. Only the copy gets the filtered lists: Designation
     * and Party text is dropped, Organisation Logo and Header Image are dropped, and Photo becomes
     * a copied "Logo" element.
     */
    fun prepareBothTemplate(model: GetTemplatesModel, isBothVideo: Boolean) {
        val businessData = model.copy()
        val businessNewArray = java.util.ArrayList<TemplateTextModel>()
        val businessKeys = listOf("Designation", "Party")
        businessData.text?.forEach {
            if (!businessKeys.contains(it.brand_element)) {
                businessNewArray.add(it)
            }
        }
        businessData.text = businessNewArray
        val newBusinessImageArray = java.util.ArrayList<TemplatesImageModel>()
        val businessImageKeys = listOf("Photo", "Organisation Logo", "Header Image")
        businessData.images?.forEach {
            if (!businessImageKeys.contains(it.brand_element)) {
                newBusinessImageArray.add(it)
            } else if (it.brand_element == "Photo") {
                val newBusinessImageModel = it.copy()
                newBusinessImageModel.brand_element = "Logo"
                newBusinessImageArray.add(newBusinessImageModel)
            }
        }
        businessData.images = newBusinessImageArray

        // Uses the same slide-show test as createTemplate, so slide-show templates pick images
        // again before each editor pass.
        val extra = intent.getParcelableExtra<GetTemplatesModel>("template")
        if (intent.getBooleanExtra("slide_show_create", false)
                .not() && extra?.templateType != "slide_show"
        ) {
            launchTemplateEditor(isBothVideo, model, businessData)
        } else {
            pickSlideShowImages {
                launchTemplateEditor(isBothVideo, model, businessData)
            }
        }
    }

    /**
     * Shows the loader and hands the combined request to BothTemplateSaveTokenListener once the ID
     * token request completes. No request is made when no user is signed in.
     */
    fun saveBothTemplate(request: BothTemplateSaveRequest) {
        findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.VISIBLE
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(BothTemplateSaveTokenListener(request, this))
    }

    /**
     * Opens the editor for the business pass or for the next language. A personal template in the
     * language loop sends the personal sub-industries, select-all state and unstripped model.
     */
    fun launchTemplateEditor(
        isBothVideo: Boolean,
        model: GetTemplatesModel,
        businessData: GetTemplatesModel,
    ) {

        // This local intent shadows the activity's intent, so every intent reference below means
        // the editor intent.
        val intent = Intent(this, EditActivity::class.java)
        intent.putExtra("is_admin", true)
        // Unlike openEditActivity, the ratio here always comes from the spinner text, even for
        // video templates.
        if (findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem != null) {
            intent.putExtra(
                "aspect_ratio",
                (findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String).replace("*", ":"),
            )
        }

        if (findViewById<MaterialSpinner>(R.id.desinerSpinner).selectedItem != null) {
            val item = findViewById<MaterialSpinner>(R.id.desinerSpinner).selectedItem
            // This local model shadows the parameter only inside this block. The model used below
            // is still the template parameter.
            val model = designers?.find { it.designerName == item }
            intent.putExtra("designer_id", model?.id)
            intent.putExtra("designer_name", model?.designerName)
            Log.e("PartnerCCActivity", "desinger name ${model?.id} ${model?.designerName}")
        }

        intent.putExtra(
            "template_name",
            findViewById<TextInputLayout>(R.id.templateName).editText!!.text.toString().trim()
        )
        intent.putExtra(
            "caption",
            findViewById<TextInputLayout>(R.id.captionTextInputLayout).editText!!.text.toString().trim()
        )
        intent.putExtra("is_using_predefine_template", true)
        if (isBothVideo) {
            intent.putExtra("industry", "Business")
        } else {
            intent.putExtra("industry", model.industry)
        }
        // Example: isBothVideo false with industry "Personal" uses the personal adapter, the
        // personal checkbox and the model itself. A business pass, or a "Business" model, uses the
        // business adapter, the business checkbox and businessData.
        val isPersonal = !isBothVideo && model.industry != "Business"
        val businessSubIndustriesList = java.util.ArrayList<String>()
        (if (isPersonal) personalIndustryAdapter else businessIndustryAdapter)?.selectedIds?.forEach {
            businessSubIndustriesList.add(it)
        }
        intent.putStringArrayListExtra(
            "sub_industry_type",
            businessSubIndustriesList,
        )
        intent.putExtra(
            "all_industry_selected",
            findViewById<CheckBox>(if (isPersonal) R.id.personalSelectAllCheckBox else R.id.businesSelectAllCheckBox).isChecked,
        )
        intent.putExtra("language", model.language)
        intent.putExtra("partner_cc_id", getStringValue("partner_content_creator"))
        intent.putExtra("template", if (isPersonal) model else businessData)
        // The flag goes into the editor intent. onActivityResult reads the same key to tell a
        // two-pass result from a language-loop result.
        intent.putExtra("is_both_video_create_selected", isBothVideo)
        intent.putExtra("instagram_grid", findViewById<CheckBox>(R.id.elraTiaCheckBox).isChecked)
        // Put after the template extra, with the same status rule as openEditActivity, so a picked
        // sub-category controls the category ids.
        selectedSubCategory?.apply {
            intent.putExtra("category_id", if (isStatus == "1") "8" else category_id)
            intent.putExtra("sub_category_id", if (isStatus == "1") "153" else subCategory_id)
            if (isStatus == "1") {
                intent.putExtra("industry_sub_category_id", subCategory_id)
            }
        }
        if (isBothVideo) {
            Toast.makeText(this, "Create Business Template", Toast.LENGTH_LONG).show()
        }
        // Reuses editRequestCode, so the result goes back into onActivityResult and continues the
        // two-pass flow or the language loop.
        startActivityForResult(intent, editRequestCode)
    }
}

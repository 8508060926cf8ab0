/*
 * Lets an admin pick category, sub category, industry, language, size and event for a template,
 * then passes all of it to an editor activity and handles what comes back. onCreate decides from
 * intent extras whether to edit a given template or pick one from a paged list. It loads its lists
 * through Firebase ID-token callbacks, and each listener receives this activity. launchEditor and
 * launchEditorWithTemplate turn spinner positions and the model lists into extras.
 * onActivityResult chains further editor launches, either one per remaining language or a personal
 * pass then a business pass that ends in one combined save.
 */
package com.alvovan.adbanao.admin.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.activities.SlideShowMainActivity
import com.alvovan.adbanao.admin.model.BrandRawContent
import com.alvovan.adbanao.model.BothTemplateSaveRequest
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.TemplateTextModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth

import fr.ganfra.materialspinner.MaterialSpinner

import kotlinx.android.synthetic.main.activity_sub_category_admin.*

import androidx.appcompat.app.AppCompatActivity

import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.ui.adapter2.EffectAdapter
import app.ui.adapter2.IndustrySelectAdapter
import app.admin.callbacks.BothTemplateSaveListener
import app.admin.callbacks.SubCategoryIndexProvider
import app.admin.callbacks.SubCategoryBackClickListener
import app.admin.callbacks.SubCategoryCheckedChangeListener
import app.admin.callbacks.SubCategoryCheckedListener
import app.admin.callbacks.SubCategoryFetchListener
import app.admin.callbacks.SubCategoryIndustryListener
import app.admin.callbacks.SubCategorySearchClickListener
import app.admin.callbacks.SubCategorySizeListener
import app.admin.callbacks.SubCategoryStatusListener
import app.admin.callbacks.SubCategorySubmitClickListener
import app.admin.callbacks.SubCategoryTokenCompleteListener
import app.admin.callbacks.SubCategoryTokenListener
import app.admin.callbacks.SubCategoryTokenListener2
import app.admin.callbacks.SubIndustryFetchListener
import app.admin.callbacks.SubIndustrySelectAllListener
import app.admin.callbacks.SubmitTemplateClickListener

/**
 * Shared state lives in public fields so that the separate listener classes can read and fill it.
 * Spinner positions are read minus one against the model lists, so list index 0 belongs to spinner
 * position 1.
 */
class SubCategoryAdminActivity : AppCompatActivity() {
    // template state
    @JvmField
    var selectedIndex: Int = 0
    @JvmField
    var templateTitle = ""
    /**
     * Hold the full text and image lists of the first template in a combined personal and business
     * flow. onActivityResult puts them back onto templateModel before the combined save.
     */
    val textElements = ArrayList<TemplateTextModel>()
    val imageElements = ArrayList<TemplatesImageModel>()

    // request codes
    val REQUEST_CODE_EDIT_ACTIVITY = 128
    @JvmField
    val REQUEST_FOR_CREATE_SUB_CATEGORY = 230

    // variables for infinite scroll of templates
    val pageSize = 2
    /**
     * PaginationListener loads a page only while its number is not above this value. With the
     * initial 1, a request for page 2 is ignored.
     */
    var startPage = 1
    @JvmField
    var currentPage = 0

    // variables for model list of spinners
    @JvmField
    var subCategories: ArrayList<GetSubCategoryModel>? = null
    /**
     * Read at categorySpinner.selectedItemPosition - 1 while that spinner is visible, and searched
     * by id when a new sub category returns.
     */
    var categories: ArrayList<GetCategoryModel>? = null
    /**
     * Read at publishEventSpinner.selectedItemPosition - 1, and only when that position is not 0,
     * to send an event id.
     */
    var homeCalendarEvents: List<HomeCalendarModel>? = null
    @JvmField
    var businessIndustry: IndustrySelectAdapter? = null
    var businessSubIndustries: List<SubIndustry>? = null
    @JvmField
    var personalIndustry: IndustrySelectAdapter? = null
    var personalSubIndustries: List<SubIndustry>? = null
    /**
     * Stays null until the first result of a combined flow arrives. Being non-null is how
     * onActivityResult knows the second, business result has arrived.
     */
    var templateModel: GetTemplatesModel? = null
    /**
     * Filled by the loadSubCategoryIntoSpinner callbacks and read at the matching spinner position
     * minus one.
     */
    var businessSubCategories: ArrayList<GetSubCategoryModel>? = null
    var personalSubCategories: ArrayList<GetSubCategoryModel>? = null

    //variables for posterAdapter
    @JvmField
    var languages = ArrayList<String>()
    /**
     * Index of the language the last editor pass handled. onActivityResult raises it once per
     * successful plain result until it reaches languages.size.
     */
    var languageIndex = 0

    //variables for templateAdapter
    var templateAdapter: EffectAdapter? = null
    val templates = ArrayList<GetTemplatesModel>()
    /**
     * Set by the EffectAdapter selection callback. launchEditor clears its ids in place and sends
     * it as the "template" extra.
     */
    var selectedTemplate: GetTemplatesModel? = null

    /**
     * [loadCategoryAndSubCategory] loads categories and sub categories for the given category and, if passed, sub category
     */
    fun loadCategoryAndSubCategory(categoryId: String, subCategoryId: String?) {
        // When online, the loader stays up and the cached ID token (false means no forced refresh)
        // is passed to SubCategoryFetchListener together with both ids. When offline, a snackbar
        // is shown and the loader is hidden.
        if (isNetworkAvailable(this)) {
            rl_loader_admin_subcategory.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryFetchListener(
                    categoryId,
                    this,
                    subCategoryId
                )
            )
        } else {
            rootView.showSnackbar(getString(R.string.no_internet_connection))
            rl_loader_admin_subcategory.visibility = View.GONE
        }
    }

    /***
     * [createChipsLayoutManager] assigns the properties and configuration of chips layout manager and return their values
     */
    @SuppressLint("WrongConstant")
    fun createChipsLayoutManager(): ChipsLayoutManager {
        // A new manager is built on every call. A RecyclerView layout manager can be attached to
        // only one RecyclerView, which is why onCreate calls this once for each of the two
        // industry lists.
        val builder = ChipsLayoutManager.newBuilder(this)
        builder.setChildGravity(Gravity.NO_GRAVITY)
        // Row gravity is resolved through SubCategoryIndexProvider.INSTANCE, while child gravity
        // is left as NO_GRAVITY.
        builder.setGravityResolver(SubCategoryIndexProvider.INSTANCE)
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        val manager = builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build()
        // flag the builder sets on the manager it builds
        manager.setScrollingEnabled(true)
        return manager
    }

    /**
     * [loadPage] fetches the given page of templates.
     */
    fun loadPage(page: Int) {
        // The loader is shown before the network check, so the offline branch has to hide it
        // again.
        rl_loader_admin_subcategory.visibility = View.VISIBLE
        if (isNetworkAvailable(this)) {
            rootView.visibility = View.VISIBLE
            val token = FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            // The requested page number travels with the token to SubCategoryStatusListener. If
            // there is no signed-in user, no request is made.
            token?.addOnCompleteListener(SubCategoryStatusListener(this, page))
        } else {
            rl_loader_admin_subcategory.visibility = View.GONE
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    /***
     * [updateBusinessSubCategorySpinner] shows the business sub category spinner when exactly one business industry is selected
     */
    fun updateBusinessSubCategorySpinner() {
        // A sub-category list is loaded only for exactly one selected industry. joinToString then
        // yields that id alone, so ["7"] gives "7". Zero or several selections hide the spinner.
        if (businessIndustry!!.selectedIds.size == 1) {
            businessIndustrySubCategory.visibility = View.VISIBLE
            loadSubCategoryIntoSpinner(
                businessIndustry!!.selectedIds.joinToString(),
                businessIndustrySubCategory
            ) {
                // Stores the loaded list so launchEditor can map the spinner position minus one
                // back to a sub category.
                businessSubCategories = it
            }
        } else {
            businessIndustrySubCategory.visibility = View.GONE
        }
    }

    /***
     * [updatePersonalSubCategorySpinner] shows the personal sub category spinner when exactly one personal industry is selected
     */
    fun updatePersonalSubCategorySpinner() {
        // Same rule as the business spinner: exactly one selected personal industry shows and
        // loads the spinner, any other count hides it.
        if (personalIndustry!!.selectedIds.size == 1) {
            personalIndustrySubCategory.visibility = View.VISIBLE
            loadSubCategoryIntoSpinner(
                personalIndustry!!.selectedIds.joinToString(),
                personalIndustrySubCategory
            ) {
                personalSubCategories = it
            }
        } else {
            personalIndustrySubCategory.visibility = View.GONE
        }
    }

    /***
     * [loadSubCategoryIntoSpinner] loads the sub categories of the given industries into [spinner] when a category id was passed
     */
    fun loadSubCategoryIntoSpinner(
        industryId: String,
        spinner: MaterialSpinner,
        callback: (ArrayList<GetSubCategoryModel>) -> Unit
    ) {
        // Without a "category_id" extra nothing is requested, and the spinner keeps whatever it
        // already shows.
        if (intent.getStringExtra("category_id") != null) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryIndustryListener(
                    this,
                    industryId,
                    spinner,
                    callback
                )
            )
        }
    }

    /**
     * [launchEditor] opens [SlideShowMainActivity] when "slide_show_create" is set, else [EditActivity]
     */
    fun launchEditor() {
        // A template passed in means an existing template is being edited. Its presence also
        // decides the aspect ratio source and the language extra below.
        val template: GetTemplatesModel? = intent.getParcelableExtra("template")
        rl_loader_admin_subcategory.visibility = View.GONE
        val editActivityIntent =
            if (intent.getBooleanExtra("slide_show_create", false))
                Intent(this, SlideShowMainActivity::class.java)
            else
                Intent(this, EditActivity::class.java)
        editActivityIntent.apply {
            // SlideShowMainActivity adds the admin's slide-show maker for this "from".
            if (intent.getBooleanExtra("slide_show_create", false)) putExtra("from", "template_slide_show")
            putExtra("is_admin", true)
            putExtra("cc_user_id", getStringValue("UserId"))
            // A visible category spinner means the admin chose the category here. Otherwise the
            // category id received in this activity's own intent is passed through.
            if (categorySpinner.visibility == View.VISIBLE) {
                putExtra(
                    "category_id",
                    this@SubCategoryAdminActivity.categories?.get(categorySpinner.selectedItemPosition - 1)?.categoryId
                )
            } else {
                putExtra("category_id", intent.getStringExtra("category_id"))
            }
            // Only a received category id of exactly "1" gives "Birthday Anniversary". Any other
            // or missing id gives "Product Ads".
            if (intent.hasExtra("category_id") && intent.getStringExtra("category_id") != null && intent.getStringExtra(
                    "category_id"
                ) == "1"
            ) {
                putExtra("layout_type", "Birthday Anniversary")
            } else {
                putExtra("layout_type", "Product Ads")
            }
            // A video template keeps its own aspect ratio. Otherwise the poster size text is
            // converted, so "4*5" becomes "4:5".
            putExtra(
                "aspect_ratio",
                if (template?.isVideo != null && template.isVideo!!) {
                    template.aspect_ratio
                } else {
                    (posterSizeSpinner.selectedItem as String).replace("*", ":")
                }
            )
            putExtra(
                "sub_category_id",
                subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.subCategory_id
            )
            // A new non-slide-show template sends every language at once, for example "English,
            // Hindi", which starts the per-language loop in onActivityResult. Otherwise only the
            // chosen language is sent.
            if (template == null && !intent.getBooleanExtra("slide_show_create", false)) {
                putExtra("language", languages.joinToString())
            } else {
                putExtra("language", posterLanguageAdapter.selectedItem as String)
            }
            putExtra("template_name", templateName.editText!!.text.toString().trim())
            putExtra("caption", captionTextInputLayout.editText!!.text.toString().trim())
            putExtra("is_using_predefine_template", true)
            // Position 0 sends no event id. Any other position maps to homeCalendarEvents at
            // position minus one.
            if (publishEventSpinner.selectedItemPosition != 0)
                putExtra(
                    "event_id",
                    homeCalendarEvents?.get(publishEventSpinner.selectedItemPosition - 1)?.id
                )
            // A city id is sent only when the chosen sub category has a district id.
            if (subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.districtId != null) {
                putExtra(
                    "city_id",
                    subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.districtId
                )
            }
            // Positions are matched as 1, 2 and anything else, and each branch sends the
            // sub-industry ids and select-all state of one industry group.
            when (industrySpinner.selectedItemPosition) {
                // Position 1 sends the personal selections under industry "Politician", plus the
                // personal sub category if that spinner is shown.
                1 -> {
                    val data = ArrayList<String?>().apply {
                        personalIndustry?.selectedIds?.forEach { add(it) }
                    }
                    putExtra("industry", "Politician")
                    putStringArrayListExtra("sub_industry_type", data)
                    putExtra("all_industry_selected", personalSelectAllCheckBox.isChecked)
                    if (personalIndustrySubCategory.visibility == View.VISIBLE) {
                        val category =
                            personalSubCategories?.get(personalIndustrySubCategory.selectedItemPosition - 1)

                        putExtra("industry_sub_category_id", category?.subCategory_id)
                    }
                }
                // Position 2 sends the spinner's own text as the industry, together with the
                // business selections and business sub category.
                2 -> {
                    putExtra("industry", industrySpinner.selectedItem as String)
                    val data = ArrayList<String?>().apply {
                        businessIndustry?.selectedIds?.forEach { add(it) }
                    }
                    putStringArrayListExtra("sub_industry_type", data)
                    putExtra("all_industry_selected", businesSelectAllCheckBox.isChecked)
                    if (businessIndustrySubCategory.visibility == View.VISIBLE) {
                        putExtra(
                            "industry_sub_category_id",
                            businessSubCategories?.get(businessIndustrySubCategory.selectedItemPosition - 1)?.subCategory_id
                        )
                    }
                }
                else -> {
                    // any other position, e.g. "Both": the personal template is created first
                    val data = ArrayList<String?>().apply {
                        personalIndustry?.selectedIds?.forEach { add(it) }
                    }
                    putExtra("industry", "Politician")
                    putStringArrayListExtra("sub_industry_type", data)
                    putExtra("all_industry_selected", personalSelectAllCheckBox.isChecked)
                    // This flag is returned in the result, and it is what sends onActivityResult
                    // into the combined flow.
                    putExtra("is_both_video_create_selected", true)
                    Toast.makeText(this@SubCategoryAdminActivity, "Create Personal Template", Toast.LENGTH_LONG).show()
                }
            }
            // An edited template carries its partner id and is sent back as the "template" extra.
            if (template != null) {
                putExtra("partner_cc_id", template.partnerCCId)
                putExtra("template", template) // edit template
            }
            val brand: BrandRawContent? = intent.getParcelableExtra("brand_raw_content")
            if (brand != null) {
                putExtra("brand_raw_content", brand)
            }
            // A picked template replaces any earlier "template" extra because the key is the same.
            // Its id and adminTemplateId are set to null on the held object itself before it is
            // sent.
            if (selectedTemplate != null) {
                selectedTemplate?.id = null
                selectedTemplate?.adminTemplateId = null
                putExtra("template", selectedTemplate)
            }
        }
        // The result comes back to onActivityResult under REQUEST_CODE_EDIT_ACTIVITY.
        startActivityForResult(editActivityIntent, REQUEST_CODE_EDIT_ACTIVITY)
    }

    /**
     * [launchEditorWithTemplate] opens [EditActivity] with the given template; with [isBothVideoCreate]
     * it creates the business part of a combined template
     */
    fun launchEditorWithTemplate(
        template: GetTemplatesModel,
        isBothVideoCreate: Boolean
    ) {
        // Builds the editor intent from a template already returned by an editor. It is used for
        // the business pass of a combined template and for each further language pass.
        val intent = Intent(
            this@SubCategoryAdminActivity,
            EditActivity::class.java
        ).apply {
            putExtra("is_admin", true)
            putExtra("cc_user_id", getStringValue("UserId"))
            putExtra("feature_image", "0")
            if (categorySpinner.visibility == View.VISIBLE)
                putExtra(
                    "category_id",
                    this@SubCategoryAdminActivity.categories?.get(categorySpinner.selectedItemPosition - 1)?.categoryId
                )
            else
                putExtra("category_id", this@SubCategoryAdminActivity.intent.getStringExtra("category_id"))
            putExtra("is_using_predefine_template", true)
            // The effect image path is built from the cache directory and the effect's hash code,
            // so the same effect value always gives the same file name.
            if (template.effect != null) putExtra(
                "effect_image_path",
                "${cacheDir.path}/${template.effect.hashCode()}.gif"
            )
            if (publishEventSpinner.selectedItemPosition != 0)
                putExtra(
                    "event_id",
                    homeCalendarEvents?.get(publishEventSpinner.selectedItemPosition - 1)?.id
                )
            if (subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.districtId != null) {
                putExtra(
                    "city_id",
                    subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.districtId
                )
            }
            putExtra(
                "aspect_ratio",
                (posterSizeSpinner.selectedItem as String).replace("*", ":")
            )
            putExtra(
                "sub_category_id",
                subCategories?.get(subCategorySpinner.selectedItemPosition - 1)?.subCategory_id
            )
            putExtra("template_name", templateName.editText!!.text.toString().trim())
            putExtra("caption", captionTextInputLayout.editText!!.text.toString().trim())
            putExtra("is_using_predefine_template", true)
            // In a combined flow the industry is forced to "Business". Otherwise the template
            // keeps its own industry.
            putExtra("industry", if (isBothVideoCreate) "Business" else template.industry)
            // The business selections and business select-all state are sent on every call,
            // whichever industry the template has.
            val data = ArrayList<String?>().apply {
                businessIndustry?.selectedIds?.forEach { add(it) }
            }
            putStringArrayListExtra("sub_industry_type", data)
            putExtra("all_industry_selected", businesSelectAllCheckBox.isChecked)
            // The language comes from the template, which onActivityResult has already moved to
            // the next language in the language loop.
            putExtra("language", template.language)
            putExtra("partner_cc_id", getStringValue("partner_content_creator")) //content creator
            putExtra("template", template) // edit template
            putExtra("is_both_video_create_selected", isBothVideoCreate)
            val brand: BrandRawContent? =
                this@SubCategoryAdminActivity.intent.getParcelableExtra("brand_raw_content")
            if (brand != null) {
                putExtra("brand_raw_content", brand)
            }
        }
        // The toast only tells the admin which half of a combined template is being made now.
        if (isBothVideoCreate) {
            Toast.makeText(this@SubCategoryAdminActivity,
                "Create Business Template",
                Toast.LENGTH_LONG).show()
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_ACTIVITY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results other than RESULT_OK are ignored, so a cancelled editor ends both the
            // language loop and the combined flow without further action.
            REQUEST_CODE_EDIT_ACTIVITY -> {
                if (resultCode == RESULT_OK) {
                    val template: GetTemplatesModel? = data?.getParcelableExtra("template")
                    if (data != null && data.getBooleanExtra("is_both_video_create_selected", false)) {
                        // First result of a combined flow: the returned template is the personal
                        // one.
                        if (templateModel == null) {
                            // The full element lists are copied into the activity's fields before
                            // filtering, so the personal elements can be put back later.
                            templateModel = template
                            this.textElements.clear()
                            this.imageElements.clear()
                            this.textElements.addAll(templateModel?.text ?: emptyList())
                            this.imageElements.addAll(templateModel?.images ?: emptyList())

                            val data: ArrayList<TemplateTextModel> = ArrayList()
                            // Text elements marked "Designation" or "Party" are left out of the
                            // business pass. For example, elements Name, Designation and Party
                            // leave only Name.
                            val filteringPersonalTextElements: List<String> =
                                listOf("Designation", "Party")
                            for (element in templateModel!!.text ?: emptyList<TemplateTextModel>()) {
                                if (element.brand_element !in filteringPersonalTextElements) {
                                    data.add(element)
                                }
                            }
                            templateModel!!.text = data
                            val data1: ArrayList<TemplatesImageModel> = ArrayList()
                            // Image elements marked "Photo", "Organisation Logo" or "Header Image"
                            // are removed in the same way before the business editor opens.
                            val filteringPersonalImageElements: List<String> =
                                listOf("Photo", "Organisation Logo", "Header Image")
                            for (element in templateModel!!.images ?: emptyList<TemplatesImageModel>()) {
                                if (element.brand_element !in filteringPersonalImageElements) {
                                    data1.add(element)
                                }
                            }
                            templateModel!!.images = data1
                            launchEditorWithTemplate(templateModel!!, true)
                        } else {
                            // Second result of a combined flow: the personal template gets its
                            // full lists back. It is then paired with the returned business
                            // template in one save request.
                            templateModel!!.text = this.textElements
                            templateModel!!.images = this.imageElements
                            val businessAndPersonalTemplate =
                                BothTemplateSaveRequest(template, templateModel)
                            rl_loader_admin_subcategory.visibility = View.VISIBLE
                            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                                BothTemplateSaveListener(
                                    businessAndPersonalTemplate,
                                    this
                                )
                            )
                        }
                    } else {
                        // Plain result: move on to the next language. With ["English", "Hindi"],
                        // the first result sets index 1 and relaunches in Hindi. The second sets
                        // index 2, which equals the size, so the activity finishes with RESULT_OK.
                        languageIndex++
                        if (languageIndex < languages.size) {
                            template!!.language = languages[languageIndex]
                            // Only "Name" and "Address" placeholders are rewritten, and only for
                            // the four listed languages. Other elements and other languages keep
                            // their text.
                            template.text?.forEach {
                                when (it.brand_element) {
                                    "Name" -> it.text = when (template.language) {
                                        "English" -> "Business Name"
                                        "Hindi" -> "बिझनेस नाव"
                                        "Marathi" -> "बिझनेस नाव"
                                        "Gujarati" -> "વ્યવસાયનું નામ"
                                        else -> it.text
                                    }
                                    "Address" -> it.text = when (template.language) {
                                        "English" -> "12 / 34, Area , City 456789"
                                        "Hindi" -> "१२ / ३४, क्षेत्र, शहर - ४५६७८९"
                                        "Marathi" -> "१२ / ३४, क्षेत्र, शहर - ४५६७८९"
                                        "Gujarati" -> "12/34, તમારો વિસ્તાર, શહેર - 456789"
                                        else -> it.text
                                    }
                                }
                            }
                            launchEditorWithTemplate(template, false)
                        } else {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
            // A newly created sub category selects its category and reloads the lists with that
            // sub category.
            REQUEST_FOR_CREATE_SUB_CATEGORY -> {
                if (resultCode == RESULT_OK) {
                    val subcategory = data?.getParcelableExtra<GetSubCategoryModel?>("subcategory")
                    if (subcategory != null) {
                        val category = categories?.find { it.categoryId == subcategory.category_id }
                        if (category != null) {
                            val position = categories!!.indexOf(category)
                            // The selection is the list index plus one, matching the minus-one
                            // reads of categorySpinner elsewhere.
                            categorySpinner.setSelection(position + 1)
                            loadCategoryAndSubCategory(
                                category.categoryId!!,
                                subcategory.subCategory_id
                            )
                        }
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category_admin)

        // Brand raw content hides the sub-category spinner and skips the category load. Otherwise
        // the received category id is used, or "4" if there is none.
        val featuredTemplate =
            if (intent.hasExtra("brand_raw_content")) intent.getParcelableExtra<BrandRawContent>("brand_raw_content") else null
        if (featuredTemplate != null) {
            subCategorySpinner.visibility = View.GONE
        } else {
            if (intent.hasExtra("category_id") && intent.getStringExtra("category_id") != null) {
                val category_id: String? = intent.getStringExtra("category_id")
                loadCategoryAndSubCategory(category_id!!, null)
            } else {
                loadCategoryAndSubCategory("4", null)
            }
        }

        val template: GetTemplatesModel? = intent.getParcelableExtra("template")
        iv_adminSubCat_back.setOnClickListener(SubCategoryBackClickListener(this))
        // The save button is shown, and given a listener, only when a template is passed in.
        // Otherwise it stays INVISIBLE, keeping its layout space.
        saveButton.visibility = if (template != null) View.VISIBLE else View.INVISIBLE
        template?.let { saveButton.setOnClickListener(SubmitTemplateClickListener(this, it)) }
        businessIndustryRecyclerview.layoutManager = createChipsLayoutManager()
        personalIndustryRecyclerview.layoutManager = createChipsLayoutManager()
        // On API 23 and later, "connected" means the active network has Wi-Fi, cellular or
        // Ethernet transport. Older versions use activeNetworkInfo.isConnected, and a missing
        // network counts as offline.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
        if (isConnected) {
            rl_loader_admin_subcategory.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryTokenListener2(this)
            )

        }
        // The sub-industry request is made whether the device is online or not, unlike the token
        // requests around it.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            SubIndustryFetchListener(this)
        )

        // Repeats the same connectivity test right before the size request, so that request
        // depends on the state at this moment.
        val connectivityManager1 = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected1: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager1.activeNetwork
            val capabilities = connectivityManager1.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            val networkInfo = connectivityManager1.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
        if (isConnected1) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategorySizeListener(
                    this
                )
            )
        }

        // Edit mode hides the template picker and shows the category spinner. New non-slide-show
        // templates instead get the picker with paging and the layout check listener.
        if (intent.hasExtra("template")) {
            recycler_layout.visibility = View.GONE
            categorySpinner.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryTokenListener(this)
            )
        } else if (!intent.getBooleanExtra("slide_show_create", false)) {
            linearLayout.visibility = View.VISIBLE
            // Picking an item only records it in selectedTemplate. It is used when launchEditor
            // builds its intent.
            templateAdapter = EffectAdapter(templates) { selectedTemplate = it }
            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // creating the listener
            val scrollListener = PaginationListener(
                layoutManager,
                this,
                pageSize
            )
            // setting the properties
            recycler_layout.layoutManager = layoutManager
            recycler_layout.adapter = templateAdapter
            recycler_layout.addOnScrollListener(scrollListener)
            checkLayout.setOnCheckedChangeListener(
                SubCategoryCheckedListener(
                    this
                )
            )
        }

        // The same connectivity test once more, this time guarding the
        // SubCategoryTokenCompleteListener request.
        val connectivityManager2 = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected2: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager2.activeNetwork
            val capabilities = connectivityManager2.getNetworkCapabilities(network)
            capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            val networkInfo = connectivityManager2.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
        if (isConnected2) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                SubCategoryTokenCompleteListener(
                this
                )
            )
        }
        // "Both" is offered only when no template name is passed in and this is not a slide show.
        // Otherwise there are just two entries.
        val arrayAdapter = ArrayAdapter(
            this, R.layout.adapter_subcategory_admin,
            if (intent.getStringExtra("template_name") != null || intent.getBooleanExtra("slide_show_create", false)) {
                arrayOf("Personal", "Business")
            } else arrayOf("Personal", "Business", "Both")
        )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        industrySpinner.adapter = arrayAdapter

        if (intent.getStringExtra("template_name") != null) {
            templateName.editText?.setText(intent.getStringExtra("template_name"))
            // A received template name also presets the industry: position 2 when the received
            // industry is "Business", else position 1.
            industrySpinner.setSelection(if (intent.getStringExtra("industry") == "Business") 2 else 1)
        }
        // The select-all checkbox of the template's own industry group is restored, with false
        // when the template has no value.
        template?.let {
            if (it.industry == "Business") businesSelectAllCheckBox.isChecked =
                it.allIndustrySelected ?: false else personalSelectAllCheckBox.isChecked =
                it.allIndustrySelected ?: false
        }
        captionTextInputLayout.editText?.setText(intent.getStringExtra("caption"))
        // Brand raw content overrides the caption set just above, and also fills the template
        // name.
        if (featuredTemplate != null) {
            featuredTemplate.let {
                captionTextInputLayout.editText?.setText(it.caption)
                templateName.editText?.setText(it.title)
            }
        }
        industrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 shows only the personal industry view, 1 only the business view, and
                // 2 shows both.
                when (position) {
                    0 -> {
                        businessIndustryView.visibility = View.GONE
                        personalIndustryView.visibility = View.VISIBLE
                    }
                    1 -> {
                        businessIndustryView.visibility = View.VISIBLE
                        personalIndustryView.visibility = View.GONE
                    }
                    2 -> {
                        businessIndustryView.visibility = View.VISIBLE
                        personalIndustryView.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        businesSelectAllCheckBox.setOnCheckedChangeListener(SubIndustrySelectAllListener(this))
        personalSelectAllCheckBox.setOnCheckedChangeListener(SubCategoryCheckedChangeListener(this))
        createButton.setOnClickListener(SubCategorySubmitClickListener(this))
        searchSubCategory.setOnClickListener(SubCategorySearchClickListener(this))
    }

    /***
     * [PaginationListener] loads further template pages while scrolling
     */
    class PaginationListener(
        layoutManager: LinearLayoutManager,
        private val activity: SubCategoryAdminActivity,
        pageSize: Int
    ) : ResettableEndlessScrollListener(layoutManager, pageSize) {
        /**
         * Pages numbered above activity.startPage are not requested.
         */
        override fun onLoadMore(currentPage: Int) {
            if (currentPage <= activity.startPage) {
                activity.loadPage(currentPage)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

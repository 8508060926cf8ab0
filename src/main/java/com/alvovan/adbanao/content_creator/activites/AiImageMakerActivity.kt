/*
 * Walks a content creator through building a template: first a subcategory, then a layout, then a
 * tag line and source images, and finally it sends a filled-in template to the editor. onCreate
 * wires each row to a listener and at once opens the subcategory picker. Each OK result in
 * onActivityResult moves on to the next missing step, so the order is subcategory, layout, tag
 * line. The chosen subCategory, template, textShuffle and selectedSources sit in fields shared
 * with the listener classes, and openEditor dereferences template, subCategory and selectedSources
 * with !!. After the editor returns OK, a Firebase ID token is fetched and handed to a listener.
 */
package com.alvovan.adbanao.content_creator.activites

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity
import com.alvovan.adbanao.content_creator.model.Source
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TemplateVideoModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.alvovan.adbanao.model.TextShuffleModel
import com.bumptech.glide.Glide
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth

import app.contentcreator.listeners.AiImageCloseClick
import app.contentcreator.listeners.AiImageMakerClickListener
import app.contentcreator.listeners.AiImageSubmitListener
import app.contentcreator.listeners.AiImageTextShuffleTokenListener
import app.contentcreator.listeners.ImageGeneratorLaunchListener
import app.contentcreator.listeners.ImageMakerStartListener
import app.contentcreator.listeners.RemoveSourceCallback
import app.contentcreator.listeners.SearchSubCategoryLaunchListener
import app.contentcreator.listeners.TaglineDialogRunnable
import app.contentcreator.listeners.VideoSwitchListener
import app.adapter.SelectedImageAdapter
import app.ui.dialog.CommonDialog
import app.util.getStringValue

class AiImageMakerActivity : AppCompatActivity() {

    @JvmField
    var subCategory: GetSubCategoryModel? = null
    @JvmField
    var template: GetTemplatesModel? = null
    /**
     * Number of image layers in the chosen layout, recounted from zero on each selection; it stays
     * 0 when the layout has no image list.
     */
    @JvmField
    var imageCount = 0
    @JvmField
    var textShuffle: TextShuffleModel? = null

    /**
     * Filled from the image picker result. openEditor puts entry i into image layer i, uses the
     * first entry's file for video mode and sends the first entry's imageSource as the design
     * source.
     */
    @JvmField
    var selectedSources: ArrayList<Source>? = null
    var imageAdapter: SelectedImageAdapter? = null
    @JvmField
    var selectedCount = 0
    @JvmField
    var pendingRequest = DEFAULT
    /**
     * Request codes that onActivityResult uses to tell apart results from the subcategory picker,
     * the image picker and the editor.
     */
    @JvmField
    val requestSubCategory = 132
    @JvmField
    val requestImages = 133
    val requestEditTemplate = 134
    /**
     * Sent unchanged to the editor as the language extra.
     */
    @JvmField
    var language: String = "English"

    companion object {
        const val DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_image_maker)

        findViewById<ImageView>(R.id.iv_adminCat_back).setOnClickListener(AiImageCloseClick(this))

        findViewById<LinearLayout>(R.id.selectCategoryView).setOnClickListener(
            SearchSubCategoryLaunchListener(this)
        )
        findViewById<LinearLayout>(R.id.selectLayoutView).setOnClickListener(
            ImageMakerStartListener(this)
        )
        findViewById<TextView>(R.id.imageSelectTitleView).setOnClickListener(
            ImageGeneratorLaunchListener(this)
        )
        findViewById<LinearLayout>(R.id.selectTegLineView).setOnClickListener(
            AiImageMakerClickListener(this)
        )
        findViewById<Button>(R.id.continueButton).setOnClickListener(AiImageSubmitListener(this))

        findViewById<SwitchMaterial>(R.id.imageVideoSwitch)
            .setOnCheckedChangeListener(VideoSwitchListener(this))

        // The subcategory is asked for first because the layout step only opens after it, and the
        // tag line step refuses to run without it.
        Toast.makeText(this, "Select the subcategory", Toast.LENGTH_LONG).show()
        startActivityForResult(
            Intent(this, SearchSubCategoryCCActivity::class.java),
            requestSubCategory
        )

    }

    fun openLayoutSelector() {
        val intent = Intent(this, AdminSelectLayoutActivity::class.java)
        intent.putExtra("selected_category", "Product Ads")
        intent.putExtra("type", "template")
        // The layout screen is started with startActivity, not for a result, so the choice comes
        // back through this static listener, set just before the launch.
        AdminSelectLayoutActivity.templateListener = object : AdminSelectLayoutActivity.TemplateSelectionListener {
            override fun onTemplateSelected(layout: GetTemplatesModel) {
                template = layout
                imageCount = 0
                // Counting the items gives the size of the images list, or 0 when it is null.
                layout.images?.let {
                    for (item in it) {
                        imageCount++
                    }
                }

                // Glide loads the layout's sample image into the preview.
                Glide.with(this@AiImageMakerActivity)
                    .load(template!!.sample_image).into(findViewById<ImageView>(R.id.layoutImageView))
                // The tag line step is only triggered automatically when no tag line exists yet;
                // with one already chosen, picking a new layout only updates the preview and
                // imageCount.
                if (textShuffle == null) {
                    Toast.makeText(this@AiImageMakerActivity, "Select the tag line", Toast.LENGTH_LONG).show()
                    continueAfterLayout()
                }
            }
        }

        startActivity(intent)
    }

    fun continueAfterLayout() {
        // Without a subcategory, a toast asks for one and no dialog is shown. Otherwise the tag
        // line runnable is posted with a 600 ms delay through a Handler on the current thread's
        // looper.
        subCategory?.let {
            Handler().postDelayed(TaglineDialogRunnable(this), 600)
        } ?: Toast.makeText(this, "Please select subcategory", Toast.LENGTH_LONG).show()
    }

    fun openEditor() {
        // The copy gets its own image list, so clearing it in video mode leaves the template's
        // list intact; the layer objects inside are still the template's own.
        val lst = arrayListOf<TemplatesImageModel>()
        template!!.images?.let { lst.addAll(it) }
        // The copy shares its text layers with the template, so their order and texts are noted
        // here and put back once the editor has been started.
        val originalTexts = template!!.text?.map { it to it.text }
        template?.copy(
            images = lst
        )?.let { templateWithText ->
            if (!templateWithText.text.isNullOrEmpty()) {
                // A single text layer takes the whole tag line. It is written through template,
                // whose layers the copy shares.
                if (template!!.text!!.size == 1) {
                    template?.text?.first()?.text = textShuffle?.text
                } else {
                    // The tag line is split on single spaces, and each layer's current word count
                    // decides how many tag line words it receives.
                    val texts = textShuffle!!.text.trim().split(" ")
                    templateWithText.text?.let {
                        if (it.size > 1) {
                            // Sorting by positionY puts the layers in top-to-bottom order before
                            // the words are handed out.
                            it.sortWith(PositionYComparator())
                        }
                    }
                    // Spread the tag line's words over the text layers from top to bottom;
                    // the last layer takes all remaining words
                    var startTextPosition = 0
                    var lastTextPosition = 0
                    // Example: a five-word tag line and layers holding 2, 1 and 1 words. The
                    // layers get words 0-1, word 2, then words 3-4, because the last layer widens
                    // from 1 to 2 words to take the rest.
                    for ((index, model) in templateWithText.text!!.withIndex()) {
                        var diff = model.text!!.split(" ").size
                        if (index == templateWithText.text!!.size-1 && lastTextPosition + diff < texts.size) {
                            diff = texts.size - lastTextPosition
                            lastTextPosition += diff
                        } else {
                            lastTextPosition += diff
                        }
                        // When the words run out early, this layer gets whatever is left and the
                        // loop stops; later layers keep their current text. With three words and
                        // two 2-word layers, the second layer gets only the third word.
                        if(lastTextPosition > texts.size) {
                            // The end index works out to texts.size, so the slice runs from
                            // startTextPosition to the end.
                            model.text = texts.subList(startTextPosition, texts.size - startTextPosition + startTextPosition).joinToString(" ")
                            break
                        }
                        model.text = texts.subList(startTextPosition, lastTextPosition).joinToString(" ")
                        startTextPosition += diff
                    }

                }
            }
            if(!templateWithText.images.isNullOrEmpty()) {
                // Image mode puts selectedSources[i] into image layer i. With fewer sources than
                // image layers, the layers left over keep the layout's own picture.
                if(!findViewById<SwitchMaterial>(R.id.imageVideoSwitch).isChecked) {
                    // Sources beyond the number of image layers are ignored. Clearing image_url
                    // leaves imagePath as the layer's only picture.
                    templateWithText.images!!.forEachIndexed { index, model ->
                        if (index >= selectedSources!!.size) return@forEachIndexed
                        model.imagePath = selectedSources!![index].filePath
                        model.image_url = null
                    }
                } else {
                    // In video mode, a single video layer copies the first image layer's position,
                    // size and flags and plays the first selected source's file.
                    val videoData = TemplateVideoModel(
                        templateWithText.images!!.first().layer_position,
                        templateWithText.images!!.first().positionX,
                        templateWithText.images!!.first().positionY,
                        templateWithText.images!!.first().width,
                        templateWithText.images!!.first().height,
                        null,
                        templateWithText.images!!.first().islayerLock,
                        templateWithText.images!!.first().isBackgroundPhoto,
                        selectedSources!!.first().filePath
                    )
                    templateWithText.video = arrayListOf(videoData)
                    // The image layers are removed, so the editor gets only the video layer in
                    // that slot.
                    templateWithText.images?.clear()
                }
            }

            val intent = Intent(this, EditActivity::class.java).also {
                it.putExtra("is_admin", true)
                it.putExtra("aspect_ratio", templateWithText.aspect_ratio)
                // The template name is read from the text field as typed.
                it.putExtra("template_name", findViewById<TextInputLayout>(R.id.templateName).editText?.text.toString())
                it.putExtra("caption", subCategory!!.industryHashTags)
                it.putExtra("is_using_predefine_template", true)
                it.putExtra("industry", "Business")
                it.putExtra("all_industry_selected", false)
                val sub_industry_type = arrayListOf<String>()
                if (subCategory!!.subIndustryId != null) {
                    sub_industry_type.add(subCategory!!.subIndustryId!!)
                }
                it.putStringArrayListExtra("sub_industry_type", sub_industry_type)
                it.putExtra("language", language)
                it.putExtra("partner_cc_id", getStringValue("partner_content_creator"))
                // The ids are cleared on the copy, not on template, so the chosen layout keeps its
                // ids for later runs.
                templateWithText.id = null
                templateWithText.adminTemplateId = null
                it.putExtra("template", templateWithText)
                it.putExtra("from_layout", true)
                // When isStatus is "1", fixed category and sub category ids are sent, and the
                // subcategory's own id moves to industry_sub_category_id.
                it.putExtra("category_id", if (subCategory!!.isStatus == "1") "8" else subCategory?.category_id)
                it.putExtra("sub_category_id", if (subCategory!!.isStatus == "1") "153" else subCategory?.subCategory_id)
                if (subCategory!!.isStatus == "1") it.putExtra("industry_sub_category_id", subCategory?.subCategory_id)
                it.putExtra("designer_name", getStringValue("content_creator_name"))
                it.putExtra("design_source", selectedSources!!.first().imageSource)
            }
            // The edited texts must already be in the sent intent, so the restore below runs only
            // after the editor has been started.
            startActivityForResult(intent, requestEditTemplate)
            template!!.text?.let { list ->
                list.clear()
                originalTexts?.forEach { (layer, text) ->
                    layer.text = text
                    list.add(layer)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result with a sub_category extra updates the screen. A cancelled picker
        // leaves any earlier subcategory in place.
        if (requestCode == requestSubCategory && resultCode == RESULT_OK) {
            subCategory = data?.getParcelableExtra("sub_category")
            if (subCategory != null) {
                findViewById<TextView>(R.id.hashtagEmptyMessage).visibility =
                    if (subCategory!!.industryHashTags.isNullOrEmpty()) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.selectedCategoryName).text =
                    subCategory!!.sub_category_name
                // Only the first subcategory choice leads straight on to the layout picker; later
                // changes keep the chosen layout.
                if(template == null) {
                    Toast.makeText(this, "Select the Layout", Toast.LENGTH_LONG).show()
                    openLayoutSelector()
                }
            }


        } else if (requestCode == requestImages && resultCode == RESULT_OK) {

            val selectedList = data?.getParcelableArrayListExtra<Source>("list_images")
            // The field is replaced even when the result has no list, which leaves selectedSources
            // null and the old adapter on screen.
            selectedSources = selectedList
            if(selectedList != null) {
                findViewById<RecyclerView>(R.id.selectedRecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                // Tapping an image asks for confirmation; RemoveSourceCallback receives the tapped
                // position to act on.
                imageAdapter = SelectedImageAdapter(selectedList) { position ->
                    val dialog = CommonDialog.newInstance(
                        R.drawable.ic_delete,
                        "Delete image",
                        "Are you sure you want to remove this image?",
                        "Yes",
                        "No"
                    )
                    dialog.listener = RemoveSourceCallback(this, position)
                    dialog.show(supportFragmentManager, "commonDialog")

                }
                findViewById<RecyclerView>(R.id.selectedRecyclerView).adapter = imageAdapter
            }
        }
        else if(requestCode == requestEditTemplate && resultCode == RESULT_OK) {
            val firebaseAuth = FirebaseAuth.getInstance()
            val user = firebaseAuth.currentUser
            // getIdToken(false) returns the cached token unless it has expired. Nothing happens
            // when no user is signed in.
            user?.getIdToken(false)?.addOnCompleteListener(AiImageTextShuffleTokenListener(this))
        }

    }

}

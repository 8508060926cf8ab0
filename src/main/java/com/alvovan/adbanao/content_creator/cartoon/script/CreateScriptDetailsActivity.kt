/*
 * Gathers the details for a new cartoon script and routes them through two admin screens. It reads
 * an optional cartoon template from its launch intent, checks connectivity before handing Firebase
 * token requests to designer and template-size listeners, and fills the industry and language
 * spinners. Its field choices are packed into intents by openAdminScene (request code 3) and
 * openAdminScript (request code 2). onActivityResult is where the steps join up: a scene result is
 * merged into new script data, optionally re-rendering changed templates on coroutines, before the
 * script screen opens. A successful script result then closes this screen with RESULT_OK.
 */
package com.alvovan.adbanao.content_creator.cartoon.script

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.cartoon.script.dialogs.BackgroundMusicClickListener
import app.cartoon.script.dialogs.CloseActivityClickListener
import app.cartoon.script.dialogs.DesignerFetchListener
import app.cartoon.script.dialogs.EmptyItemSelectedListener
import app.cartoon.script.dialogs.LanguageSelectRunnable
import app.cartoon.script.dialogs.ScriptValidateClickListener
import app.cartoon.script.dialogs.SubCategoryClickListener
import app.cartoon.script.dialogs.TemplateSizeFetchListener
import app.glide.BrandKitProvider
import app.ui.adapter.LanguageSpinnerAdapter
import app.util.getStringValue
import app.video.task.TemplateFileTask
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.DesignerModel
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.AudioSupportLanguage
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_create_script_details.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import unnamed.CartoonAllData
import java.util.IdentityHashMap

/**
 * Holds the screen's choices in mutable fields read by the listeners, by onActivityResult and by
 * the two intent builders, so they must be set before either builder runs.
 */
class CreateScriptDetailsActivity : AppCompatActivity() {
    /**
     * Looked up by display name in both intent builders; while it is null, no designer id or name
     * is found for the selected spinner entry.
     */
    var designers: List<DesignerModel>? = null
    /**
     * Set only from the launch intent; when present, it supplies category ids if no sub-category
     * was picked and is the base the scene result is merged into.
     */
    @JvmField
    var cartoonTemplate: CartoonAllData? = null
    /**
     * Set from the sub-category picker's result; when non-null, it takes precedence over
     * cartoonTemplate for every category id put into the outgoing intents.
     */
    @JvmField
    var subCategory: GetSubCategoryModel? = null

    /**
     * Request code used by openAdminScene; its result is handled by the merge branch of
     * onActivityResult.
     */
    val scriptRequestCode = 3
    /**
     * Request code used by openAdminScript; a RESULT_OK for it closes this screen.
     */
    val adminRequestCode = 2
    /**
     * Request code whose RESULT_OK result carries a "sub_category" parcelable.
     */
    @JvmField
    val subCategoryRequestCode = 132
    /**
     * Replaced on each scene result with that result's "script_list"; both merge branches read it
     * with !!, so that extra must be present.
     */
    @JvmField
    var scriptList: ArrayList<ScriptData>? = null
    /**
     * Text with one "character: script" pair per line; when non-null, the scene result is rebuilt
     * from it instead of being merged into cartoonTemplate.
     */
    var characterMapping: String? = null
    /**
     * Taken from the launch template and passed on to the script screen unchanged.
     */
    var backgroundMusicUrl: String? = null

    /**
     * Builds the script-screen intent from the current spinner, text field and sub-category state,
     * attaches the given scripts, and waits for its result under adminRequestCode.
     */
    fun openAdminScript(scripts: ArrayList<ScriptData>?) {
        val intent = Intent(this@CreateScriptDetailsActivity, AdminCreateScriptActivity::class.java).apply {
            putExtra("is_admin", true)
            putExtra("partner_cc_id", getStringValue("partner_content_creator"))
            // The chosen size has each "*" turned into ":", so an item such as "9*16" is sent as
            // "9:16"; with no selection the extra is left out.
            if (posterSizeSpinner.selectedItem != null) {
                putExtra(
                    "aspect_ratio",
                    (posterSizeSpinner.selectedItem as String).replace("*", ":")
                )
            }

            // The designer is found by comparing names with the selected item; if no designer
            // matches, the id and name extras are put as null.
            if (desinerSpinner.selectedItem != null) {
                val selectedDesigner =
                    designers?.firstOrNull { it.designerName == desinerSpinner.selectedItem }

                putExtra("designer_id", selectedDesigner?.id)
                putExtra("designer_name", selectedDesigner?.designerName)
                Log.e(
                    "CreateScriptActivity",
                    "designer intent data :${selectedDesigner?.designerName} "
                )
            }

            // Both text inputs must have an EditText, as !! throws otherwise; values are sent
            // trimmed.
            putExtra("template_name", templateName.editText!!.text.toString().trim())
            putExtra("caption", txtCaption.editText!!.text.toString().trim())
            putExtra("is_using_predefine_template", false)
            // With no industry selected, "Business" is sent.
            if (industrySpinner.selectedItem != null)
                putExtra("industry", industrySpinner.selectedItem as String)
            else
                putExtra("industry", "Business")

            // The language spinner's items are AudioSupportLanguage; with no selection the code
            // and name fall back to "en-US" and "English".
            if (scripLanguageAdapter.selectedItem != null) {
                putExtra(
                    "language",
                    (scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageCode
                )

                putExtra(
                    "language_name",
                    (scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageName
                )
            } else {
                putExtra("language", "en-US")
                putExtra("language_name", "English")
            }


            // A picked sub-category wins over the template. When its isStatus is "1", the fixed
            // ids "8" and "3900" are sent as category and sub-category, and its own ids move to
            // the industry extras.
            if (subCategory != null) {
                putExtra(
                    "category_id",
                    if (subCategory?.isStatus == "1") "8" else subCategory?.category_id.toString()
                )
                putExtra(
                    "sub_category_id",
                    if (subCategory?.isStatus == "1") "3900" else subCategory?.subCategory_id.toString()
                )
                if (subCategory?.isStatus == "1") {
                    putExtra("industry_sub_category_id", subCategory?.subCategory_id.toString())
                    putExtra("sub_industry_id", subCategory?.subIndustryId.toString())
                }
            } else if (cartoonTemplate != null) {

                // Used only when no sub-category was picked; each id is turned into a String, so a
                // null id is sent as "null".
                putExtra("category_id", cartoonTemplate?.category_id.toString())
                putExtra("sub_category_id", cartoonTemplate?.sub_category_id.toString())
                putExtra("industry_sub_category_id", cartoonTemplate?.industry_sub_category.toString())
                putExtra("sub_industry_id", cartoonTemplate?.sub_industry_id.toString())
            }

            // The sub-category name is read from the text view, which shows either the template's
            // or the sub-industry's name.
            putExtra("script_list", scripts)
            putExtra("sub_category_name", industryNameTextView.text.toString())
            putExtra("cartoon_template", cartoonTemplate)
            putExtra("background_music_url", backgroundMusicUrl)
        }
        // The result comes back to onActivityResult under adminRequestCode.
        startActivityForResult(intent, adminRequestCode)
    }

    /**
     * Handles three RESULT_OK results by request code; any other code or result is ignored apart
     * from the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished script screen ends this screen as well, passing RESULT_OK with an empty
        // intent to whoever opened it.
        if (resultCode == Activity.RESULT_OK && requestCode == adminRequestCode) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (resultCode == Activity.RESULT_OK && requestCode == scriptRequestCode) {
            // Collects the scripts passed on to the script screen in either branch below.
            val updatedScripts = ArrayList<ScriptData>()

            // Replaces any earlier scene result; a missing extra makes scriptList null and the !!
            // below throw.
            scriptList = data?.getParcelableArrayListExtra("script_list")
            // With a mapping, the result is rebuilt per line and not merged into cartoonTemplate.
            if (characterMapping != null) {
                // Each line has the form "character: script"
                characterMapping!!.split("\n").forEach {
                    if (it.contains(":")) {
                        // The limit of 2 keeps colons in the script text: "Hero: Hi: there" gives
                        // character "Hero" and script "Hi: there". Lines without a colon are
                        // skipped.
                        val split = it.split(":", limit = 2)
                        if (split.size >= 2) {
                            val character = split[0].trim()
                            val name = split[1].trim()
                            val matchingAudio =
                                scriptList!!.filter { it1 -> it1.characterName == character }

                            if (matchingAudio.isNotEmpty()) {

                                // An earlier script is reused only if both its artist and its
                                // exact script text match the first returned entry for this
                                // character.
                                val existingTemplate =
                                    cartoonTemplate?.scriptData?.firstOrNull {
                                        it.audioArtist == matchingAudio.first().audioArtist && it.script == name
                                    }

                                // Audio and lip-sync files are kept only when both sides show the
                                // same first non-empty character id, or when neither shows one;
                                // otherwise they are sent as empty strings so they are made again.
                                val id1 =
                                    existingTemplate?.template?.images?.firstOrNull { !it.characterId.isNullOrEmpty() }?.characterId

                                val id2 =
                                    matchingAudio.first().template?.images?.firstOrNull { !it.characterId.isNullOrEmpty() }?.characterId

                                // The template is copied, so the new script does not share its
                                // template with the scene result.
                                updatedScripts.add(
                                    ScriptData(
                                        matchingAudio.first().background,
                                        matchingAudio.first().template?.copy(),
                                        name,
                                        matchingAudio.first().audioArtist,
                                        if (id1 == id2) (existingTemplate?.ttsfile ?: "") else "",
                                        if (id1 == id2) (existingTemplate?.rhubarbScript ?: "")
                                        else ""
                                    )
                                )
                            }
                        }
                    }
                }
                // Opens the script screen even when no line matched, in which case the list is
                // empty.
                openAdminScript(updatedScripts)
            } else {
                // Without a mapping, the returned characters are merged into the template's own
                // scripts, which are changed in place; with no template nothing happens.
                if (cartoonTemplate != null) {
                    rlLoader.visibility = View.VISIBLE
                    // Runs on the main thread so the loader and the next screen can be touched
                    // directly. The async blocks below inherit Dispatchers.Main from this scope.
                    // Launched in lifecycleScope, so it and its renders are cancelled when the
                    // screen is destroyed, and a destroyed screen opens no next screen.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // One deferred render per changed template, each paired with the template
                        // it belongs to.
                        val map =
                            mutableListOf<Deferred<Pair<ScriptData, String>>>()

                        // Every template script is added to the outgoing list, whether it matched
                        // a returned character or not.
                        cartoonTemplate?.scriptData?.forEach { template ->
                            val audioFileNew =
                                scriptList!!.firstOrNull { it.characterName == template.characterName }

                            // Matching is by character name, taking the first returned entry with
                            // that name; templates with no match are left untouched.
                            audioFileNew?.let { audioFile ->
                                val id1 =
                                    template.template?.images?.firstOrNull { it.characterId != null }?.characterId

                                val id2 =
                                    audioFile.template?.images?.firstOrNull { it.characterId != null }?.characterId

                                // A different character invalidates the lip-sync data. The audio
                                // is dropped only if the artist changed as well, so the same voice
                                // keeps its audio.
                                if (id1 != id2) {
                                    template.rhubarbScript = null
                                    if (template.audioArtist != audioFile.audioArtist) {
                                        template.audioArtist = audioFile.audioArtist
                                        template.ttsfile = null
                                    }

                                    // The first image with a character id takes the returned
                                    // character's id and image URL; both become null if the
                                    // returned template has no such image.
                                    template.template?.images?.firstOrNull { it.characterId != null }
                                        ?.apply {
                                            characterId =
                                                audioFile.template?.images?.firstOrNull { it.characterId != null }?.characterId
                                            image_url =
                                                audioFile.template?.images?.firstOrNull { it.characterId != null }?.image_url
                                        }

                                    // The background photo keeps its own image but takes the
                                    // returned background's position and size, and only if both
                                    // templates have a background photo.
                                    template.template?.images?.firstOrNull { it.isBackgroundPhoto }
                                        ?.apply {
                                            audioFile.template?.images?.firstOrNull { it.isBackgroundPhoto }
                                                ?.let { newBackground ->
                                                    positionX = newBackground.positionX
                                                    positionY = newBackground.positionY
                                                    width = newBackground.width
                                                    height = newBackground.height
                                                }
                                        }

                                    // Copied even when null, so a returned template without a
                                    // background path clears this one.
                                    template.template?.background_image_path =
                                        audioFile.template?.background_image_path


                                    // Each changed template gets its own render, as the render holds its
                                    // character, even where templates share one background.
                                    map += async {
                                        // createTemplateFile must return a file, as its result is
                                        // forced with !!; the pair keeps the template so the path
                                        // can be matched back after all renders finish.
                                        Pair(
                                            template,
                                            TemplateFileTask.createTemplateFile(
                                                template.template!!, false,
                                                this@CreateScriptDetailsActivity,
                                                this@CreateScriptDetailsActivity
                                            )!!.path
                                        )
                                    }
                                } else if (template.audioArtist != audioFile.audioArtist) {
                                    // Same character with another voice: only the audio is
                                    // dropped, the lip-sync data is kept, and no render is
                                    // started.
                                    template.audioArtist = audioFile.audioArtist
                                    template.ttsfile = null
                                }


                            }
                            // These are the same objects held by cartoonTemplate, so the paths set
                            // below also reach this list.
                            updatedScripts.add(template)
                        }
                        // Waits for every render; if one fails, awaitAll fails and the lines below
                        // do not run.
                        val results = map.awaitAll()
                        // IdentityHashMap compares keys by reference, so two templates with equal
                        // contents still map to their own paths.
                        val imagePaths = results.toMap(IdentityHashMap())
                        cartoonTemplate?.scriptData?.forEach {
                            // The key is the template itself, so templates whose background was not
                            // rendered keep it unchanged.
                            val imagePath = imagePaths[it] ?: return@forEach
                            // The rendered file becomes both the script's background and the
                            // template's sample image.
                            it.background = imagePath
                            it.template?.sample_image = imagePath
                        }

                        // Runs on the main thread, so the loader can be hidden and the next screen
                        // opened directly.
                        rlLoader.visibility = View.GONE
                        openAdminScript(updatedScripts)
                    }


                }

            }
        } else if (requestCode == subCategoryRequestCode && resultCode == Activity.RESULT_OK) {

            // Replaces the earlier pick; a result without the extra sets it to null and leaves the
            // fields below unchanged.
            subCategory = data?.getParcelableExtra("sub_category")
            if (subCategory != null) {
                // The name joins "CARTOON ", the sub-category name, the first two letters of the
                // language name and "01", e.g. "Food" and "English" give "CARTOON Food En01"; the
                // language name needs at least two characters.
                if (scripLanguageAdapter.selectedItem != null) {
                    templateName.editText?.setText(
                        StringBuilder("CARTOON ").append(subCategory?.sub_category_name)
                            .append(' ').append(
                                (scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageName.substring(
                                    0,
                                    2
                                )
                            ).append("01").toString()
                    )
                }
                // A status of "1" fills the caption from the industry hashtags and shows the
                // sub-industry name; other picks use the template hashtags and hide the name view.
                if (subCategory?.isStatus == "1") {
                    if (subCategory?.industryHashTags != null) {
                        txtCaption.editText?.setText(subCategory?.industryHashTags)
                    }
                    industrySpinner.setSelection(if (subCategory?.industry != "Business") 1 else 2)
                    industryNameTextView.visibility = View.VISIBLE
                    industryNameTextView.text = subCategory?.subIndustryName
                } else {
                    if (subCategory?.templateHashTags != null) {
                        txtCaption.editText?.setText(subCategory?.templateHashTags)
                    }
                    industrySpinner.setSelection(2)
                    industryNameTextView.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Sets up the layout, the listeners and the spinners, and prefills fields from the launch
     * intent; two network checks gate the token requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_script_details)

        backButton.setOnClickListener(CloseActivityClickListener(this))


        // A passed template shows its sub-category name and music URL and becomes the base for
        // later merges.
        if (intent.hasExtra("cartoon_template")) {
            cartoonTemplate =
                intent.getParcelableExtra<CartoonAllData>("cartoon_template")
            backgroundMusicUrl = cartoonTemplate?.backgroundMusicUrl
            industryNameTextView.text = cartoonTemplate?.sub_category_name
            backgroundMusicTextView.text = backgroundMusicUrl
            industryNameTextView.visibility = View.VISIBLE
            backgroundMusicTextView.visibility = View.VISIBLE

        }
        // On API 23 and up the active network counts as connected if it has a Wi-Fi, cellular or
        // Ethernet transport; older versions ask the deprecated NetworkInfo. A check reads state
        // only once.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isNetworkConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(network)
            actNw != null && (
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isNetworkConnected) {
            // getIdToken(false) can return a cached token; with no signed-in user no request is
            // made and the listener never runs.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    DesignerFetchListener(this)
                )
        }

        // Repeats the same check for the template-size request, so the two requests may see
        // different network states.
        val sizeConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val isNetworkConnectedForSizes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = sizeConnectivityManager.activeNetwork
            val actNw = sizeConnectivityManager.getNetworkCapabilities(network)
            actNw != null && (
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = sizeConnectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isNetworkConnectedForSizes) {
            // The template-size request is gated the same way, on its own check.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    TemplateSizeFetchListener(this)
                )
        }
        // The industry spinner's items are "Personal" and "Business", so their positions are 0 and
        // 1.
        val languages = arrayOf("Personal", "Business")
        val adapter = ArrayAdapter(this, R.layout.adapter_subcategory_admin, languages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        industrySpinner.adapter = adapter
        // A passed template name also brings the caption and industry into the fields.
        if (intent.getStringExtra("template_name") != null) {
            templateName.editText?.setText(intent.getStringExtra("template_name"))
            txtCaption.editText?.setText(intent.getStringExtra("caption"))
            industrySpinner.setSelection(if (intent.getStringExtra("industry") == "Business") 2 else 1)
        }
        // The Next, sub-category and music buttons hand this activity to their listeners, which
        // read its fields.
        btnNext.setOnClickListener(ScriptValidateClickListener(this))
        selectSubCategoryButton.setOnClickListener(SubCategoryClickListener(this))
        backgroundMusicButton.setOnClickListener(BackgroundMusicClickListener(this))

        // The same language list backs the adapter and the delayed selection runnable, so
        // positions match.
        val audioLanguage = BrandKitProvider.getAudioLanguages()
        scripLanguageAdapter.setAdapter(LanguageSpinnerAdapter(this, audioLanguage))
        scripLanguageAdapter.onItemSelectedListener = EmptyItemSelectedListener()
        // Selection is posted 500 ms later instead of being made here.
        if (intent.getStringExtra("language") != null) {
            scripLanguageAdapter.postDelayed(
                LanguageSelectRunnable(this, audioLanguage),
                500
            )
        }

        // Replaces the listener set just above, so this one receives all later selections.
        scripLanguageAdapter.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // The name is rebuilt only once a sub-category has been picked, in the same
                    // form as after a sub-category result.
                    if (position >= 0 && subCategory != null) {
                        templateName.editText?.setText(
                            StringBuilder("CARTOON ")
                                .append(subCategory!!.sub_category_name).append(' ').append(
                                    (scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageName.substring(
                                        0,
                                        2
                                    )
                                ).append(
                                    "01"
                                ).toString()
                        )
                    }
                }


                // Called when no item is selected
                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }


            }
    }

    /**
     * Holds openAdminScene, which reaches the activity's fields through the instance it is given.
     */
    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Builds the scene-screen intent from the same fields as openAdminScript and waits for its
         * result under scriptRequestCode, where onActivityResult merges it.
         */
        @JvmStatic
        fun openAdminScene(
            activity: CreateScriptDetailsActivity,
            scripts: ArrayList<ScriptData>
        ) {
            val intent = Intent(activity, AdminCreateSceneActivity::class.java).apply {
                putExtra("is_admin", true)
                putExtra("partner_cc_id", getStringValue("partner_content_creator"))
                if (activity.posterSizeSpinner.selectedItem != null) {
                    putExtra(
                        "aspect_ratio",
                        (activity.posterSizeSpinner.selectedItem as String)
                            .replace("*", ":")
                    )
                }

                if (activity.desinerSpinner.selectedItem != null) {
                    val selectedDesigner =
                        activity.designers?.firstOrNull { it.designerName == activity.desinerSpinner.selectedItem }

                    putExtra("designer_id", selectedDesigner?.id)
                    putExtra("designer_name", selectedDesigner?.designerName)
                    Log.e(
                        "CreateScriptActivity",
                        "designer intent data :${selectedDesigner?.designerName} "
                    )
                }

                putExtra("template_name", activity.templateName.editText!!.text.toString().trim())
                putExtra("caption", activity.txtCaption.editText!!.text.toString().trim())
                putExtra("is_using_predefine_template", false)
                if (activity.industrySpinner.selectedItem != null)
                    putExtra("industry", activity.industrySpinner.selectedItem as String)
                else
                    putExtra("industry", "Business")

                if (activity.scripLanguageAdapter.selectedItem != null) {
                    putExtra(
                        "language",
                        (activity.scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageCode
                    )

                    putExtra(
                        "language_name",
                        (activity.scripLanguageAdapter.selectedItem as AudioSupportLanguage).languageName
                    )
                } else {
                    putExtra("language", "en-US")
                    putExtra("language_name", "English")
                }


                // The same precedence and fixed ids as in openAdminScript apply, but the values
                // are put with their own types where openAdminScript puts Strings.
                if (activity.subCategory != null) {
                    putExtra(
                        "category_id",
                        if (activity.subCategory?.isStatus == "1") "8" else activity.subCategory?.category_id
                    )
                    putExtra(
                        "sub_category_id",
                        if (activity.subCategory?.isStatus == "1") "3900" else activity.subCategory?.subCategory_id
                    )
                    if (activity.subCategory?.isStatus == "1") {
                        putExtra("industry_sub_category_id", activity.subCategory?.subCategory_id)
                        putExtra("sub_industry_id", activity.subCategory?.subIndustryId)
                    }
                } else if (activity.cartoonTemplate != null) {

                    putExtra("category_id", activity.cartoonTemplate?.category_id)
                    putExtra("sub_category_id", activity.cartoonTemplate?.sub_category_id)
                    putExtra("industry_sub_category_id", activity.cartoonTemplate?.industry_sub_category)
                    putExtra("sub_industry_id", activity.cartoonTemplate?.sub_industry_id)
                }

                // Unlike the script intent, this one carries no sub-category name, template or
                // music URL.
                putExtra("script_list", scripts)
            }
            activity.startActivityForResult(intent, activity.scriptRequestCode)
        }
    }
}

/*
 * Lets an admin build an ordered, reorderable list of ScriptData entries, each holding a
 * background image, a template and script text, and submit it once every local image is uploaded.
 * onCreate loads any incoming list from the intent, starts an audio-artist fetch when a network is
 * available and hands button clicks to separate listener classes. Picking an entry opens a confirm
 * dialog, and a template returned from EditActivity under request code 1 either replaces the entry
 * at selectedIndex or is appended as a new entry. uploadAllImages uploads each distinct local
 * background in parallel, swaps the URLs into scripts on the main thread and then, if all uploads
 * succeeded and the device is still online, passes a Firebase ID token task to
 * CartoonRequestSubmitListener. selectedIndex is the shared state linking a selection to the later
 * editor result.
 */
package com.alvovan.adbanao.content_creator.cartoon.script

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth

import app.cartoon.adapters.ScriptListAdapter
import app.cartoon.script.dialogs.CloseScriptClickListener
import app.cartoon.script.dialogs.CartoonRequestSubmitListener
import app.cartoon.script.dialogs.ScriptAddClickListener
import app.cartoon.script.dialogs.ScriptAudioArtistFetchListener
import app.cartoon.script.dialogs.ScriptTemplateCallback
import app.cartoon.script.dialogs.TemplateConfirmDialog
import app.cartoon.script.dialogs.UrlResultCallback
import app.cartoon.script.dialogs.ValidateScriptClickListener
import app.glide.FileUploadUtils
import app.ui.dialog.CommonDialog
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.VideoCreatingDialog
import app.util.ScriptReorderCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_admin_create_script.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdminCreateScriptActivity : AppCompatActivity() {

    /**
     * Passed by reference to the adapter, so entries added here appear after the next notify or
     * refresh.
     */
    val audioArtists = ArrayList<AudioArtistModel>()
    /**
     * Backing list shared by reference with ScriptListAdapter; any change here needs a matching
     * adapter notify call or refreshScriptList to show on screen.
     */
    @JvmField
    val scripts = ArrayList<ScriptData>()
    /**
     * Set in onCreate to the same list object as scripts, so it reflects every later change to
     * scripts.
     */
    var scriptsCopy = ArrayList<ScriptData>()
    /**
     * Index of the entry last picked in onScriptSelected; while it is -1 or past the end, an
     * editor result is appended instead of replacing an entry.
     */
    var selectedIndex = -1
    /**
     * Text of each script, taken once in onCreate from the incoming list and not updated after
     * later edits.
     */
    @JvmField
    var scriptTexts: List<String>? = null
    var adapter: ScriptListAdapter? = null
    @JvmField
    var cartoonRequest: CartoonRequest? = null
    /**
     * Time of the last back press that only showed the exit toast; 0 means none yet.
     */
    var lastBackPressTime: Long = 0

    /**
     * Starts EditActivity in admin mode, copying the aspect ratio, industry, template name and
     * designer extras from this activity's intent; the editor's "language" extra comes from this
     * intent's "language_name", not from "language".
     */
    fun openEditor(template: GetTemplatesModel? = null) {
        val intentCartoon = Intent(this, EditActivity::class.java).apply {

            putExtra("hide_save_button", false)
            putExtra("is_admin", true)
            putExtra("script_master", true)
            putExtra("caption", "")
            putExtra("is_using_predefine_template", false)
            // The "template" extra is added only when a template is given, so a call with no
            // argument opens the editor without one.
            template?.let {
                putExtra("template", it)
            }
            putExtra("aspect_ratio", intent.getStringExtra("aspect_ratio"))
            putExtra("industry", intent.getStringExtra("industry"))
            putExtra("language", intent.getStringExtra("language_name"))
            putExtra("template_name", intent.getStringExtra("template_name"))
            putExtra("designer_id", intent.getStringExtra("designer_id"))
            putExtra("designer_name", intent.getStringExtra("designer_name"))
        }

        // Request code 1 must match the check in onActivityResult, or the chosen template is
        // ignored.
        startActivityForResult(intentCartoon, 1)

    }

    companion object {
        const val ZERO_INDEX = 0

        @JvmStatic
        fun shareCartoonFile(activity: AdminCreateScriptActivity, file: File) {
            val uri: Uri = FileProvider.getUriForFile(activity, "com.adbanao.provider", file)

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(
                    Intent.EXTRA_TEXT,
                    "My cartoon is not working. Please fix it."
                ) // Custom message
                type = "text/plain"  // Set to text/plain for text sharing
                // Lets the receiving app read the content URI without holding storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            activity.startActivity(shareIntent)
        }
    }

    /**
     * Overwrites cacheDir/req.txt on every call; any exception is printed and turned into a null
     * return.
     */
    fun writeRequestFile(context: Context, data: String): File? {
        try {
            // Write to the cache directory
            val cacheDir = context.cacheDir
            val file = File(cacheDir, "req.txt")
            file.writeText(data)
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The first call creates the adapter, attaches it and a drag-to-reorder ItemTouchHelper to
     * recyclerScript; later calls only notify the existing adapter. It reads views, so it must run
     * after setContentView.
     */
    fun refreshScriptList() {
        if (adapter == null) {
            adapter = ScriptListAdapter(
                scripts,
                audioArtists,
                object : ScriptListAdapter.ScriptActionCallback {
                    override fun onScriptDuplicated(
                        script: ScriptData,
                        position: Int,
                        index: Int,
                    ) {
                        val clipboard: ClipboardManager =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Only the entry's script text goes to the clipboard, under the label
                        // "name".
                        val clip = ClipData.newPlainText("name", script.script)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            this@AdminCreateScriptActivity,
                            "Text copy to clipboard",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onScriptSelected(script: ScriptData) {
                        // indexOf returns the first entry equal to script, or -1 if none matches.
                        selectedIndex = scripts.indexOf(script)
                        // The dialog gets the aspect ratio under the key "aspect_ration", and its
                        // listener receives this activity, the picked script and the dialog itself
                        // through this@apply.
                        val templateConfirmDialog = TemplateConfirmDialog().apply {
                            arguments = bundleOf(
                                "aspect_ration" to intent.getStringExtra("aspect_ratio"),
                                "first_button" to "Edit",
                                "show_change_character" to false,
                                "template" to script.template
                            )
                            listener = ScriptTemplateCallback(
                                this@AdminCreateScriptActivity,
                                script,
                                this@apply
                            )
                        }
                        templateConfirmDialog.show(supportFragmentManager, "CartoonLayoutConfirmDialog")
                    }

                    // Nothing is removed until the user confirms; index is the value the adapter
                    // passed when the delete was requested.
                    override fun onScriptDeleted(script: ScriptData, index: Int) {
                        CommonDialog.newInstance(
                            R.drawable.ic_delete,
                            "Delete Script Dialog",
                            "Are you sure you want to remove this script dialog?",
                            "Yes",
                            "No"
                        ).apply {
                            listener = object : CommonDialog.CommonDialogListener {
                                override fun onPositiveClick() {
                                    scripts.removeAt(index)
                                    adapter?.notifyDataSetChanged()
                                    adapter?.notifyItemRemoved(index)
                                }
                                override fun onNegativeClick() {}
                            }
                            show(supportFragmentManager, "commonDialog")
                        }
                    }

                })
            recyclerScript.adapter = adapter
            // adapter was assigned just above, so the non-null assertion holds here.
            val callback = ScriptReorderCallback(adapter!!)
            ItemTouchHelper(callback).attachToRecyclerView(recyclerScript)
        } else {
            adapter?.let {
                it.notifyDataSetChanged()
            }
        }
        // Runs on every call, so the empty view also updates after additions or removals.
        if (scripts.isEmpty()) {
            noDataFoundView.visibility = View.VISIBLE
        } else {
            noDataFoundView.visibility = View.GONE
        }
    }

    /**
     * Does nothing, not even a message, when no network is found before starting.
     */
    fun uploadAllImages() {
        var isConnectedNow = false
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports are checked, so a network with none of
        // Wi-Fi, cellular or Ethernet counts as offline; older versions use the deprecated
        // NetworkInfo.isConnected.
        isConnectedNow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnectedNow) {
            val progressDialog2 = ProgressDialog2()
            progressDialog2.arguments = bundleOf(
                "title" to "Uploading images"
            )
            progressDialog2.show(
                supportFragmentManager,
                "CustomProgressDialog"
            )
            // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so filtering and
            // waiting happen off the main thread and the UI work is moved back to Main below.
            GlobalScope.launch {
                // Each local background is uploaded only once, then replaced by its URL
                val scriptDataList = scripts.filter {
                    it.background.startsWith("http").not()
                }.run {
                    val seen = HashSet<String>()
                    val result = mutableListOf<ScriptData>()
                    for (item in this) {
                        if (seen.add(item.background)) {
                            result.add(item)
                        }
                    }
                    result
                }
                // Each async waits on a CompletableDeferred that UrlResultCallback completes;
                // awaitAll returns (local path, url) pairs in upload order, and url can be null.
                val results = scriptDataList.map { scriptData ->
                    async {
                        val jobCompleted = CompletableDeferred<String?>()
                        val file = File(scriptData.background)
                        FileUploadUtils.compressAndUpload(
                            file,
                            "cartoon_admin/" + '_' + file.name,
                            UrlResultCallback(jobCompleted)
                        )
                        val url = jobCompleted.await()
                        scriptData.background to url // return mapping
                    }
                }.awaitAll()
                withContext(Dispatchers.Main) {
                    // Keyed by local path, so every entry sharing a path gets the uploaded URL,
                    // including those dropped as repeats. A null URL leaves that entry's local
                    // path in place.
                    val urlMap = results.toMap() // original -> uploaded URL
                    scripts.forEach { scriptData ->
                        urlMap[scriptData.background]?.let {
                            scriptData.background = it
                        }
                    }
                    progressDialog2.dismiss()
                    // On any failed upload the flow stops here; entries whose upload succeeded
                    // already hold URLs, so a later call uploads only the remaining local files.
                    if (results.any { it.second == null }) {
                        Toast.makeText(
                            this@AdminCreateScriptActivity,
                            "Image upload failed, please try again",
                            Toast.LENGTH_LONG
                        ).show()
                        loaderScript.visibility = View.GONE
                        return@withContext
                    }
                    // Connectivity is checked again because the uploads may have taken long enough
                    // for the network to drop.
                    var isConnectedAfter = false
                    val connectivityManagerNow =
                        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    isConnectedAfter =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val network = connectivityManagerNow.activeNetwork
                            val capabilities =
                                connectivityManagerNow.getNetworkCapabilities(network)
                            capabilities?.run {
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            }
                                ?: false
                        } else {
                            val networkInfo = connectivityManagerNow.activeNetworkInfo
                            @Suppress("DEPRECATION")
                            networkInfo != null && networkInfo.isConnected
                        }

                    if (isConnectedAfter) {
                        val videoCreatingDialog = VideoCreatingDialog()
                        videoCreatingDialog.show(
                            supportFragmentManager,
                            "CustomProgressDialog"
                        )
                        // getIdToken(false) may return a cached token; when no user is signed in,
                        // the chain yields null and no listener is added.
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(
                                CartoonRequestSubmitListener(
                                    this@AdminCreateScriptActivity,
                                    videoCreatingDialog
                                )
                            )
                    } else {
                        loaderScript.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Handles only a successful result for request code 1, the code used by openEditor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val templateModel: GetTemplatesModel? = data?.getParcelableExtra("template")

            Log.e("AdminCreateScript", "here is template $templateModel")
            templateModel?.let { template ->
                if (selectedIndex != -1 && scripts.size > selectedIndex) {
                    // When this screen was opened with a "cartoon_template" extra, the user
                    // chooses between changing every entry that shares the picked entry's
                    // background or only the picked entry.
                    if (intent.getParcelableExtra<Parcelable>("cartoon_template") != null) {
                        CommonDialog.newInstance(
                            0,
                            "Do you want to replace at all place",
                            "On yes it will replace all the places where same image is there",
                            "Yes",
                            "No"
                        ).apply {
                            listener = object : CommonDialog.CommonDialogListener {
                                override fun onPositiveClick() {
                                    // The old background is read before the loop, so matches are
                                    // found by the value before any entry is changed. For example,
                                    // with three entries on a.jpg, choosing Yes updates all three.
                                    val selectedScriptBackground =
                                        scripts[selectedIndex].background
                                    scripts.forEach {
                                        if (it.background == selectedScriptBackground) {
                                            it.template = template
                                            // A null sample_image is stored as an empty
                                            // background.
                                            it.background = template.sample_image.orEmpty()
                                        }
                                    }
                                    adapter?.notifyDataSetChanged()
                                }
                                override fun onNegativeClick() {
                                    scripts[selectedIndex].template = template
                                    scripts[selectedIndex].background = template.sample_image.orEmpty()
                                    adapter?.notifyDataSetChanged()
                                }
                            }
                            show(supportFragmentManager, "CommonDialogFragment")
                        }
                    } else {
                        scripts[selectedIndex].template = template
                        scripts[selectedIndex].background = template.sample_image.orEmpty()
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    // Appends at the end with empty script text and -1 as the last argument.
                    scripts.add(
                        scripts.size,
                        ScriptData(
                            template.sample_image.orEmpty(),
                            template,
                            "",
                            -1
                        )
                    )
                    // refreshScriptList is used rather than a plain notify so the empty-state view
                    // is hidden when the first entry is added.
                    refreshScriptList()
                    recyclerScript?.scrollToPosition(scripts.size - 1)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Example: a toast press at 10000 ms followed by another at 11500 ms gives 12000 > 11500,
        // so the activity closes; a second press at 12500 ms only shows the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()  // Leave only on a second press within two seconds
        } else {
            Toast.makeText(baseContext, "Press back again to exit", Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * Order matters: the layout must be set before any view access, and scripts must be filled
     * before refreshScriptList so the adapter and the empty view see the incoming list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_create_script)
        // Defaults to "en-US" when the extra is missing; it is passed to the audio-artist token
        // listener.
        val language = intent.getStringExtra("language") ?: "en-US"
        var isConnected = false
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo != null && networkInfo.isConnected
        }
        // The audio-artist fetch starts only when online, and nothing retries it later.
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    ScriptAudioArtistFetchListener(
                        language,
                        this@AdminCreateScriptActivity
                    )
                )
        }
        iv_admin_layout_back.setOnClickListener(CloseScriptClickListener(this))
        // Without a "script_list" extra, scripts starts empty and scriptTexts stays null.
        if (intent.hasExtra("script_list")) {
            intent.getParcelableArrayListExtra<ScriptData>("script_list")?.let {
                scripts.addAll(it)
            }
            scriptsCopy = scripts
            scriptTexts = scripts.map {
                it.script
            }
        }


        // Creates the adapter for the first time; the layout manager is set a few lines later,
        // before the first layout pass.
        refreshScriptList()
        val createScriptButton = findViewById<FloatingActionButton>(R.id.createScriptButton)
        createScriptButton.setOnClickListener(ScriptAddClickListener(this))
        recyclerScript.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerScript.layoutManager = layoutManager
        btnCreateScript.setOnClickListener(ValidateScriptClickListener(this))

    }

}

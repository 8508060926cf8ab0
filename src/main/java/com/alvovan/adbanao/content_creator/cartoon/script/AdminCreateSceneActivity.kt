/*
 * Shows the script scenes passed in through the "script_list" extra so an admin can give each one
 * a template background. Picking a template goes through EditActivity. openEditActivity forwards
 * this activity's launch extras with request code 1, and onActivityResult writes the returned
 * template and its sample image into the scene at selectedPosition, then refreshes the adapter.
 * The close and save buttons each receive this activity through their listener. When a network is
 * available, onCreate requests a Firebase ID token and hands the result, with the language, to
 * AudioArtistFetchListener. Back must be pressed twice within two seconds to leave.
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.cartoon.adapters.ScriptSceneAdapter
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import app.cartoon.script.dialogs.AudioArtistFetchListener
import app.cartoon.script.dialogs.CloseClickListener
import app.cartoon.script.dialogs.SaveScriptClickListener

class AdminCreateSceneActivity : AppCompatActivity() {
    // Index in scriptList waiting for a template; -1 when none
    var selectedPosition = -1
    /**
     * Time of the back press that last showed the exit toast, in System.currentTimeMillis units; 0
     * means no press yet.
     */
    var lastBackPressTime: Long = 0
    var audioArtists = ArrayList<AudioArtistModel>()
    @JvmField
    var scriptList = ArrayList<ScriptData>()
    var adapter: ScriptSceneAdapter? = null

    companion object {
        /**
         * Builds the EditActivity launch from fixed admin flags, the optional template and six
         * values copied from this activity's own launch intent. A null template adds no "template"
         * key at all. Request code 1 is the one onActivityResult checks for.
         */
        fun openEditActivity(
            activity: AdminCreateSceneActivity,
            templateObj: GetTemplatesModel?,
        ) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra("hide_save_button", false)
            intent.putExtra("is_admin" , true)
            intent.putExtra("script_master", true)
            intent.putExtra("caption", "")
            intent.putExtra("is_using_predefine_template", false)
            if (templateObj != null) {
            intent.putExtra("template", templateObj)
            }
            intent.putExtra("aspect_ratio", activity.intent.getStringExtra("aspect_ratio"))
            intent.putExtra("industry", activity.intent.getStringExtra("industry"))
            // The incoming value is read under "language_name" but forwarded under "language".
            intent.putExtra("language", activity.intent.getStringExtra("language_name"))
            intent.putExtra("template_name", activity.intent.getStringExtra("template_name"))
            intent.putExtra("designer_id", activity.intent.getStringExtra("designer_id"))
            intent.putExtra("designer_name", activity.intent.getStringExtra("designer_name"))
            activity.startActivityForResult(intent , 1)
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results for request code 1 are applied, so a cancelled edit leaves every
        // scene unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val templateObj = data?.getParcelableExtra<GetTemplatesModel>("template")
            Log.e("AdminCreateScript","here is template "+templateObj)
            // Nothing changes unless a template came back and a scene is waiting for it; with
            // selectedPosition at -1 the indexing below would throw. Example: selectedPosition 2
            // and a template whose sample_image is null gives scene 2 that template and an empty
            // background.
            if (templateObj!=null && selectedPosition != -1) {
                scriptList[selectedPosition].template = templateObj
                scriptList[selectedPosition].background = templateObj.sample_image ?: ""
                // notifyDataSetChanged redraws every row, not only the edited scene.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onBackPressed() {
        // Exits only if this press comes within 2000 ms of the press that showed the toast.
        // Example: toast at 10,000 ms; a press at 11,500 exits because 12,000 > 11,500, while a
        // press at 12,500 shows the toast again and restarts the window. The first press shows the
        // toast because the field starts at 0.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            Toast.makeText(baseContext, "Press back again to exit", Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_create_script)
        findViewById<ImageView>(R.id.iv_admin_layout_back)
            .setOnClickListener(CloseClickListener(this))
        findViewById<AppCompatButton>(R.id.btnCreateScript)
            .setOnClickListener(SaveScriptClickListener(this))
        // Hides the layout's floating create button and replaces the title, so
        // activity_admin_create_script serves as the scene background screen.
        findViewById<FloatingActionButton>(R.id.createScriptButton).visibility = View.GONE
        findViewById<TextView>(R.id.label_layout).text = "Create Scene Background"

        findViewById<RecyclerView>(R.id.recyclerScript).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerScript).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Scenes are added to the existing list rather than replacing it, so the list object stays
        // the same; a missing or null extra leaves it empty.
        if (intent.hasExtra("script_list")) {
            intent.getParcelableArrayListExtra<ScriptData>("script_list")?.let { scriptList.addAll(it) }
        }
        // Falls back to "en-US" when the launch intent has no "language" extra.
        val language = intent.getStringExtra("language") ?: "en-US"

        // From API 23 the device counts as online only when the active network has Wi-Fi, cellular
        // or Ethernet transport; caps is null when there is no active network. Older versions use
        // the NetworkInfo isConnected check instead.
        val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(activeNetwork)
            (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || caps.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            )))
        } else {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.activeNetworkInfo.let {
                it != null && it.isConnected
            }
        }

        if (connected) {
            // getIdToken(false) does not force a refresh and returns the cached token while it is
            // valid. With no signed-in user the safe call skips the request, and when offline it
            // is skipped too, so the listener is never attached in either case.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(AudioArtistFetchListener(language,this@AdminCreateSceneActivity))
        }
    }
}

/*
 * Acts as a picker screen that returns one audio choice to its caller and then finishes. The
 * result carries an audio_type of audio_path or audio_url plus an audio_value. A granted storage
 * permission opens a content chooser, and the picked file is copied into cacheDir and sent to
 * AudioTrimmerActivity. The trimmed path, or a path or URL from the other request codes, comes
 * back through onActivityResult and is forwarded by sendAudioResult. Clicks are delegated to
 * listener classes given this activity. When online, an ID token request is handed to
 * AudioCategoriesTokenListener while a loading animation shows.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.listeners.AudioClipCloseClickListener
import app.listeners.AudioClipCustomizeListener
import app.listeners.AudioClipInsetsPaddingListener
import app.listeners.AudioClipJingleClickListener
import app.listeners.AudioPermissionClickListener
import app.listeners.AudioPickClickListener
import app.listeners.AudioCategoriesTokenListener
import app.listeners.BaseImageActivity
import java.io.File
import java.io.FileOutputStream

class AudioClipActivity : BaseImageActivity() {
    @JvmField
    val recordRequestCode = 452
    /**
     * Used both as the permission request code and as the chooser's request code, so both
     * callbacks branch on the same value 456.
     */
    @JvmField
    val galleryRequestCode = 456

    val audioRequestCode = 234
    /**
     * Request code for AudioTrimmerActivity, whose result path is read from the INTENT_AUDIO_FILE
     * extra.
     */
    val trimRequestCode = 12345

    /**
     * Results for this code and for audioUrlRequestCode are handled the same way: a non-null
     * audio_path extra wins over audio_url.
     */
    @JvmField
    val audioPathRequestCode = 1002
    @JvmField
    val audioUrlRequestCode = 1003

    /**
     * Returns RESULT_OK with the pair under audio_type and audio_value, for example audio_url with
     * a URL, then finishes. So it must be the last step of any branch.
     */
    fun sendAudioResult(audioType: String, audioValue: String) {
        val resultIntent = Intent().apply {
            putExtra("audio_type", audioType)
            putExtra("audio_value", audioValue)
        }
        Log.e("AudioClipActivity", "data $audioType $audioValue")
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled results for every code fall through with
        // no action.
        if (resultCode == RESULT_OK && requestCode == galleryRequestCode) {
            val selectedAudioUri: Uri? = data?.data
            // Copy the picked audio into a cache file so it can be trimmed
            val audioFilePath = selectedAudioUri?.let { uri ->
                val inputStream = contentResolver?.openInputStream(uri)
                // The file is named after the current time in milliseconds with an .mp3 suffix,
                // whatever the source format is.
                val tempFile = File(cacheDir.absolutePath + "/" + System.currentTimeMillis() + ".mp3")
                // use closes the input stream if it is non-null, and FileOutputStream is closed
                // too, even when a read throws.
                inputStream.use { stream ->
                    FileOutputStream(tempFile).use { outputStream ->
                        val buffer = ByteArray(4096)
                        // Copies in 4096-byte chunks until read returns -1 at end of stream. Each
                        // write is limited to bytesRead, so a short final chunk is not padded.
                        while (true) {
                            val bytesRead = stream?.read(buffer)!!
                            if (bytesRead == -1) {
                                outputStream.flush()
                                break
                            }
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
                // The lambda yields the temp file path, so audioFilePath is null only when no URI
                // came back.
                tempFile.path
            }

            if (audioFilePath != null) {
                val intent = Intent(this, AudioTrimmerActivity::class.java)
                intent.putExtra("audio_file_path", audioFilePath)
                startActivityForResult(intent, trimRequestCode)
                // Passing 0 for both animations opens the trimmer without a transition.
                overridePendingTransition(
                    0,
                    0
                )
            }
        } else if (resultCode == RESULT_OK && requestCode == audioRequestCode) {

        }
        else if (resultCode == RESULT_OK && requestCode == trimRequestCode) {
            // A trim result without INTENT_AUDIO_FILE is ignored and this screen stays open.
            val audioFilePath = data?.getStringExtra("INTENT_AUDIO_FILE")
            if (audioFilePath != null) {
                sendAudioResult("audio_path", audioFilePath)
            }
        }
        else if (resultCode == RESULT_OK && requestCode == audioPathRequestCode) {
            // The path takes priority and the URL is used only when no path extra exists. With
            // neither, nothing is returned and the screen stays.
            val audioFilePath = data?.getStringExtra("audio_path")
            if (audioFilePath != null) {
                sendAudioResult("audio_path", audioFilePath)
            } else {
                val audioUrl = data?.getStringExtra("audio_url")
                if (audioUrl != null) {
                    sendAudioResult("audio_url", audioUrl)
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == audioUrlRequestCode) {
            // Same precedence as the audioPathRequestCode branch above.
            val audioFilePath = data?.getStringExtra("audio_path")
            if (audioFilePath != null) {
                sendAudioResult("audio_path", audioFilePath)
            } else {
                val audioUrl = data?.getStringExtra("audio_url")
                if (audioUrl != null) {
                    sendAudioResult("audio_url", audioUrl)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_audio_clip)

        // On API 35 and above, the insets listener goes on rootView2, the same view that hosts the
        // offline snackbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<RelativeLayout>(R.id.rootView2)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, AudioClipInsetsPaddingListener.INSTANCE)
        }

        // A missing extra gives false and a null intent gives null. The == true check hides the
        // jingle button in both cases.
        val isCrmUser=intent?.getBooleanExtra("is_crm_user",false)
        val createJingleLayout=findViewById<TextView>(R.id.buttonCreateJingle)
        if(isCrmUser==true){
            createJingleLayout.visibility=View.VISIBLE
        }
        else{
            createJingleLayout.visibility=View.GONE
        }

        findViewById<ImageView>(R.id.backButton).setOnClickListener(AudioClipCloseClickListener(this))

        findViewById<LinearLayout>(R.id.chooseFromGallery).setOnClickListener(AudioPickClickListener(this))

        findViewById<RelativeLayout>(R.id.createOwnAudio).setOnClickListener(AudioClipCustomizeListener(this))

        // This is the same view as createJingleLayout, so the listener is attached even while the
        // button is hidden.
        findViewById<TextView>(R.id.buttonCreateJingle).setOnClickListener(AudioClipJingleClickListener(this))

        findViewById<LinearLayout>(R.id.recordAudio).setOnClickListener(AudioPermissionClickListener(this))

        val isConnected = isNetworkAvailable(this)

        // When online, the animation is shown and a possibly cached ID token is requested. With no
        // signed-in user, no listener is attached.
        if (isConnected) {
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE

            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(AudioCategoriesTokenListener(this))

        } else {
            // When offline, a snackbar on rootView2 reports it, the animation is hidden and no
            // token request is made.
            showSnackbar(findViewById<RelativeLayout>(R.id.rootView2), getString(R.string.no_internet_error))
            findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // getOrNull avoids an index error when the results array is short, for example empty after
        // a cancelled request, and such results count as not granted.
        if (requestCode == recordRequestCode && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED && grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED) {

        }
        else if (requestCode == galleryRequestCode && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            // After the first permission result is granted, this opens a GET_CONTENT chooser for
            // any audio MIME type. The choice returns to onActivityResult under
            // galleryRequestCode.
            val intent = Intent().apply {
                type = "audio/*"
                action = Intent.ACTION_GET_CONTENT
            }
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}

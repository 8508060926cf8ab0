/*
 * This activity lets the user enter text, pick a language and a voice artist, preview the
 * generated audio in a dialog, and return that audio to whoever started it through setResult.
 * onCreate attaches listener objects to the views, builds one ExoPlayer that lasts as long as the
 * activity, and asks CreditManager for access so it can set isPremium. onPause stops playback,
 * onResume starts it again, and onDestroy releases the player. A result that comes back with
 * captionRequestCode fills the text box with the returned caption.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.AudioArtistModel
import com.alvovan.adbanao.model.MessageTemplateType
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import app.billing.CreditManager
import app.util.DeepLinkHandler
import app.listeners.AudioLanguageSelectListener
import app.listeners.CharCountWatcher
import app.listeners.CustomizeAudioClickListener
import app.listeners.CustomizeAudioTokenListener
import app.listeners.FinishCustomizeAudioClickListener
import app.listeners.GenerateAudioClickListener
import app.listeners.ScrollToChildListener
import app.ui.adapter.ArtistAdapter
import app.ui.adapter.LanguageSpinnerAdapter
import app.glide.BrandKitProvider
import app.glide.RemoteConfigHelper
import app.ui.dialog.PlayAudioDialog
import com.google.android.exoplayer2.ExoPlayer
import java.io.File
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class CustomizeAudioActivity: AppCompatActivity() {

    @JvmField
    var captionRequestCode = 23

    var artistModels: java.util.ArrayList<AudioArtistModel>? = null

    /**
     * The player is built in onCreate and set back to null in onDestroy after release, so the null
     * checks in stopPlayback and onResume skip it once the activity is destroyed.
     */
    var exoPlayer: ExoPlayer? = null
    @JvmField
    var messageTemplates: List<MessageTemplateType>? = null

    /**
     * This starts as false and is set later by the CreditManager callback, so any read before that
     * callback runs sees false.
     */
    var isPremium: Boolean = false

    /**
     * Both dialog callbacks use !! on this artist's voice_name_voice_name_key, so it must be set,
     * with that key present, before the dialog closes.
     */
    @JvmField
    var selectedArtist: AudioArtistModel? = null
    var audioAdapter: ArtistAdapter? = null
    @JvmField
    var textToSpeech: TextToSpeech? = null
    val initialMode = 2

    /**
     * When from is "free", the dialog gets the local file path and audio_type "audio_path"; any
     * other value passes only audioUrl. Any exception while setting up the dialog is printed and
     * swallowed, and then no dialog appears.
     */
    fun showAudioDialog(audioFile: File?, audioUrl: String?, from: String) {
        try {
            val exoPlayerDialog = PlayAudioDialog()
            // Back presses and outside taps cannot dismiss it, so the dialog can only end through
            // its listener.
            exoPlayerDialog.setCancelable(false)

            val bundle = Bundle()
            if (from == "free") {
                bundle.putString("audio_url", audioFile?.path)
                bundle.putString("audio_type", "audio_path")
            } else {
                bundle.putString("audio_url", audioUrl)
            }
            exoPlayerDialog.arguments = bundle
            exoPlayerDialog.listener = object : PlayAudioDialog.PlayAudioListener {
                // Logs a text_to_audio event and then returns the ready file's path as audio_path
                // with RESULT_OK, which ends the activity.
                override fun onAudioReady(file: File) {


                    val spinner = findViewById<Spinner>(R.id.spinner_language)
                    val selectedLanguage = spinner.selectedItem as com.alvovan.adbanao.model.AudioSupportLanguage
                    val languageCode = selectedLanguage.languageCode
                    val artistVoiceName = selectedArtist?.voice_name_voice_name_key!!
                    // The count is sent as a string: text "Hello" gives "5".
                    var length = findViewById<EditText>(R.id.edit_text).text.toString().length.toString()
                    FirebaseAnalytics.getInstance(this@CustomizeAudioActivity)?.logEvent(
                        "text_to_audio",
                        Bundle().apply {
                            putString("language_code", languageCode)
                            putString("artist_voice_name", artistVoiceName)
                        }
                            .apply {
                                putString("length_of_characters",length)
                            })


                    val returnIntent = Intent().apply {
                        putExtra("audio_path", file.path)
                    }
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }

                // Logs the same event as onAudioReady but returns the source the dialog was opened
                // with: a path plus audio_type for "free", or audio_url otherwise. It still
                // reports RESULT_OK.
                override fun onAudioClosed() {
                    val spinner = findViewById<Spinner>(R.id.spinner_language)
                    val selectedLanguage = spinner.selectedItem as com.alvovan.adbanao.model.AudioSupportLanguage
                    val languageCode = selectedLanguage.languageCode
                    val artistVoiceName = selectedArtist?.voice_name_voice_name_key!!
                    var length = findViewById<EditText>(R.id.edit_text).text.toString().length.toString()
                    FirebaseAnalytics.getInstance(this@CustomizeAudioActivity)?.logEvent(
                        "text_to_audio",
                        Bundle().apply {
                            putString("language_code", languageCode)
                            putString("artist_voice_name", artistVoiceName)
                        }
                            .apply {
                                putString("length_of_characters",length)
                            })


                    val intent = Intent()



                    if (from == "free") {
                        intent.putExtra("audio_path", audioFile?.path)
                        intent.putExtra("audio_type", "audio_path")
                    } else {
                        intent.putExtra("audio_url", audioUrl)
                    }
                    setResult(RESULT_OK, intent)

                    finish()
                }
            }
            exoPlayerDialog.show(supportFragmentManager, "DialogPlayAudio")



        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public fun stopPlayback() {
        if (exoPlayer != null) {
            (exoPlayer!! as ExoPlayer).setPlayWhenReady(false)

            (exoPlayer!! as ExoPlayer).getPlaybackState()
            (exoPlayer!! as ExoPlayer).stop()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == captionRequestCode) && (resultCode === RESULT_OK)) {
            // If data is null or the extra is missing, caption is null, and setText(null) empties
            // the field.
            val caption: String? = data?.getStringExtra("caption")
            findViewById<EditText>(R.id.edit_text).setText(caption)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customize_audio)
        // The loader view is handed to checkAccess. If access is granted, isPremium is true unless
        // the plan is free or custom. With a null subscribePlan both comparisons are false, so
        // isPremium becomes true.
        CreditManager().apply {
            checkAccess(this@CustomizeAudioActivity,1, findViewById<LottieAnimationView>(R.id.loader_artist)) {
                if (it) {
                    // Premium unless on the free membership or a custom plan
                    isPremium= (!(DeepLinkHandler.subscribePlan?.membershipType=="free")
                            && !(DeepLinkHandler.subscribePlan?.userPlan =="custom_plan"))

                } else {
                    isPremium=false
                }

            }
            }

        findViewById<Spinner>(R.id.spinner_language).apply {
            // The dialog callbacks cast selectedItem to AudioSupportLanguage, so the items from
            // getAudioLanguages must be of that type.
            adapter = LanguageSpinnerAdapter(
                this@CustomizeAudioActivity,
                BrandKitProvider.getAudioLanguages()
            )
        }
        findViewById<Spinner>(R.id.spinner_language).onItemSelectedListener = AudioLanguageSelectListener(this)
        findViewById<EditText>(R.id.edit_text).addTextChangedListener(CharCountWatcher(this))
        findViewById<Button>(R.id.button_generate_apply_audio).setOnClickListener(GenerateAudioClickListener(this))
        KeyboardVisibilityEvent.setEventListener(this, ScrollToChildListener(this))
        // playWhenReady is true, so any media prepared on this player later starts without another
        // call.
        exoPlayer = ExoPlayer.Builder(this).build()
        (exoPlayer!! as ExoPlayer).setPlayWhenReady(true)
        findViewById<ImageView>(R.id.backButtonCustomize).setOnClickListener(FinishCustomizeAudioClickListener(this))
        // The image URL comes from the remote config key audio_message_template_img. Tapping the
        // image is handled by CustomizeAudioClickListener.
        Glide.with(this).load(RemoteConfigHelper.remoteConfig.getString("audio_message_template_img"))
            .into(findViewById<ImageView>(R.id.captionImageView))
        findViewById<ImageView>(R.id.captionImageView).setOnClickListener(
            CustomizeAudioClickListener(this)
        )




        // Without a signed-in user the safe-call chain stops here and the token listener never
        // runs. Passing false asks Firebase not to force a token refresh.
        FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(
            CustomizeAudioTokenListener(this)
        )
    }

    /**
     * Stops and releases the player before nulling it, so later lifecycle calls do not touch a
     * released instance.
     */
    override fun onDestroy() {
        (exoPlayer as ExoPlayer?)?.stop()
        (exoPlayer as ExoPlayer?)?.release()
        exoPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the player keeps audio from playing while the activity is in the background.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only if onDestroy has not already cleared the player.
        if (exoPlayer != null) {
            (exoPlayer!! as ExoPlayer).setPlayWhenReady(true)
            (exoPlayer!! as ExoPlayer).getPlaybackState()
        }
    }

    companion object {
        const val defaultValue = 0
    }

}

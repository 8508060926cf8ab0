package app.ui

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import o.l.a.c.b1
import o.l.a.c.m1
import o.l.a.c.v1

// Type 1 plays the clip, type 2 releases the player, any other type selects the clip.
class AudioEditCallback(val fragment: BackgroundSelectFragment) :
    Function4<String, Int, String, String?, Unit> {
    override fun invoke(audioPath: String, type: Int, url: String, audioName: String?) {
        when (type) {
            1 -> {
                (fragment.player!! as m1).r0(true)
                val source = v1.b(audioPath)
                (fragment.player!! as b1).X(source)
                (fragment.player!! as m1).d()
            }
            2 -> {
                fragment.releasePlayer()
            }
            else -> {
                if (fragment.upgradeRequired) {
                    val context = fragment.requireContext()
                    val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
                    val params = Bundle()
                    params.putString("audio_name", audioName)
                    firebaseAnalytics?.logEvent("editing_audio_use", params)
                    fragment.listener?.onSelected(url, audioName ?: "")
                }
            }
        }
    }
}

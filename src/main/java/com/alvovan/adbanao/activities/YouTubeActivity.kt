/*
 * Plays a YouTube video in a PlayerYouTubeFrag, passing it the video ID read from the
 * "youtube_url" extra; the back button acts like the system back key.
 */
package com.alvovan.adbanao.activities

import android.net.Uri
import android.os.Bundle
import android.view.View

import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragments.PlayerYouTubeFrag

import kotlinx.android.synthetic.main.activity_you_tube.*

class YouTubeActivity  : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube)
        youtube_player_view.visibility=View.GONE
        container.visibility=View.VISIBLE
        backButton.setOnClickListener { onBackPressed() }
        val youtubeUri= intent.getStringExtra("youtube_url")
        val uri =
            Uri.parse(youtubeUri)

        // Adds the fragment only on first creation, because after a recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            // Reads the v query parameter: a URL whose query is v=abc123 gives "abc123", and a URL
            // without v gives null.
            val videoId = uri.getQueryParameter("v")
            val ytPlayerFragment = PlayerYouTubeFrag()
            val args = Bundle()
            args.putString(
                "videoId",
                videoId
            )
            ytPlayerFragment.arguments = args
            addFragment(
                ytPlayerFragment,
                PlayerYouTubeFrag::class.java.simpleName
            )
        }
    }
}

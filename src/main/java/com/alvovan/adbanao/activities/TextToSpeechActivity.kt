/*
 * Shows the activity_text_to_speech layout and nothing more; there is no state, callback or input
 * handling.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R

class TextToSpeechActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_to_speech)
    }
}

/*
 * Shows the sticker pack layout; onCreate only inflates activity_sticker_pack and adds no other
 * behavior.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvovan.adbanao.R

class StickerPackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_pack)


    }

}

/*
 * Casts the view to StickerView, clears its image URL, stores the given drawable id, then loads
 * that image.
 */
package com.alvovan.adbanao.activities

import android.view.View
import app.sticker.StickerView

class DrawableIdSetter(private val view: View) : (String) -> Unit {
    override fun invoke(arg: String) {
        (view as StickerView).imageUrl = null
        (view as StickerView).setDrawableId(arg)
        (view as StickerView).loadImage(null, arg)
    }
}

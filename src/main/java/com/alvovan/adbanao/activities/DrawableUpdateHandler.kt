/*
 * Stores the loaded drawable id on a sticker, then increments the activity's loaded count and
 * calls onItemLoaded.
 */
package com.alvovan.adbanao.activities

import app.sticker.StickerView

class DrawableUpdateHandler(
    private val sticker: StickerView,
    private val activity: EditActivity
) : (String?) -> Unit {
    override fun invoke(arg: String?) {
        sticker.setDrawableId(arg)
        activity.loadedItemCount++
        activity.onItemLoaded()
    }
}

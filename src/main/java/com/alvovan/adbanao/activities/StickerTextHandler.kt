/*
 * Sets the loaded drawable string as the video sticker's main drawable, then counts the item and
 * calls onItemLoaded.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.imagelibrary.view.VideoStickerView

class StickerTextHandler(
    private val view: VideoStickerView,
    private val activity: EditActivity
) : (String?) -> Unit {
    override fun invoke(arg: String?) {
        view.mainDrawable=arg
        activity.loadedItemCount++
        activity.onItemLoaded()
    }
}

/*
 * Turns a character pose chosen in MouthsetSelectDialog into an image sticker on the editor,
 * tagged with the character's id, then closes the dialog.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData

class CharacterPoseSelectListener(
    private val activity: EditActivity,private val dialog:app.cartoon.script.dialogs.MouthsetSelectDialog
) : app.cartoon.script.dialogs.MouthsetSelectDialog.CharacterSelectListener {
    override fun onCharacterSelected(
        value: CharacterData,
        poseImageUrl: String
    ) {
        activity.addImageSticker(
            poseImageUrl, null, false, null,
            characterId = value.id
        )
        dialog.dismiss()
    }
}

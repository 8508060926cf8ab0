/*
 * Reacts to a mouth set picked in MouthSetSelectFragment. It adds the set's image_A as a sticker
 * on the character editor, records the set's id on the character data and closes the picker.
 */
package app.admin.character.listeners

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData

class MouthSetSelectionHandler(
    private val activity: CharacterCreateActivity,
    private val dialog: MouthSetSelectFragment
    ) : MouthSetSelectFragment.MouthSetSelectListener {

    override fun onMouthSetSelected(value: MouthSetData) {
        val imageUrl = value.image_A
        activity.addSticker(imageUrl, false, 408, 334, 0f, 0f, true)
        activity.characterData?.mouthSetId = value.id
        dialog.dismiss()
    }
}

package app.cartoon.script.dialogs

import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import com.alvovan.adbanao.content_creator.cartoon.script.model.CharacterPosesDialogFragment

// Passes the chosen pose image of the character to the listener and closes both dialogs
class PoseSelectCallback(
    val dialog: MouthsetSelectDialog,
    val character: CharacterData,
    val poseDialog: CharacterPosesDialogFragment
) : CharacterPosesDialogFragment.IPosesCallback {
    /**
     * A pose without an image URL is passed on as an empty string. The listener runs before both
     * dismissals, and the pose dialog closes first.
     */
    override fun onCharacterPoseSelected(poseObje: Poses) {
        dialog.listener?.onCharacterSelected(character, poseObje.characterImageUrl ?: "")

        poseDialog.dismiss()
        dialog.dismiss()
    }
}

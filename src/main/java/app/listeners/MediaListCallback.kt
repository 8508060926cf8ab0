/*
 * Turns a poses reply into a picker dialog. onSuccess stops on a null or empty list or a finishing
 * activity; otherwise it passes the poses as a parcelable list argument and installs a callback
 * that updates the activity's selected sticker. Error and validation callbacks do nothing, so no
 * picker appears on failure.
 */
package app.listeners

import android.os.Bundle
import app.network.ApiCallback
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import com.alvovan.adbanao.content_creator.cartoon.script.model.CharacterPosesDialogFragment
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to the poses of the selected character layer (CharacterPosesTokenListener): they are
 * offered in the poses picker, and the picked pose replaces the layer's picture.
 */
class MediaListCallback(private val activity: EditActivity, private val characterId: String?) :
    ApiCallback<SuperResponse<List<Poses>?>>() {

    override fun onSuccess(result: SuperResponse<List<Poses>?>?) {
        val poses = result?.response
        // A finishing activity is skipped so no dialog is shown on a screen that is closing.
        if (poses.isNullOrEmpty() || activity.isFinishing) return
        val dialog = CharacterPosesDialogFragment()
        dialog.arguments = Bundle().apply { putParcelableArrayList("poses", ArrayList(poses)) }
        dialog.callback = object : CharacterPosesDialogFragment.IPosesCallback {
            override fun onCharacterPoseSelected(poseObje: Poses) {
                // If no sticker is selected when a pose is picked, the dialog stays open and
                // nothing changes.
                val sticker = activity.selectedStickerView ?: return
                sticker.setCharacterId(characterId)
                // A null image URL is stored as an empty string, while loadImage still receives
                // the null.
                sticker.imageUrl = poseObje.characterImageUrl ?: ""
                sticker.loadImage(poseObje.characterImageUrl, null)
                activity.onChanged()
                dialog.dismiss()
            }
        }
        dialog.show(activity.supportFragmentManager, "CharacterPosesDialogFragment")
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

/*
 * Handles a character pick in the mouthset dialog. A character with poses opens a pose dialog
 * whose PoseSelectCallback gets the character and that dialog; one without poses goes straight to
 * the dialog's listener with its thumbnail, or an empty string. Either way the list's adapter is
 * refreshed afterward.
 */
package app.cartoon.script.dialogs

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses
import com.alvovan.adbanao.content_creator.cartoon.script.model.CharacterPosesDialogFragment

class PosesDialogLauncher(
    private val fragment: MouthsetSelectDialog
) : (CharacterData) -> Unit {
    override fun invoke(character: CharacterData) {
        val poses = character.poses
        if (!poses.isNullOrEmpty()) {
            val posesDialog = CharacterPosesDialogFragment()
            posesDialog.arguments = Bundle().apply {
                // The poses are copied into an ArrayList because putParcelableArrayList takes only
                // that type.
                putParcelableArrayList("poses", ArrayList<Poses>().apply { addAll(poses) })
            }
            posesDialog.callback = PoseSelectCallback(fragment, character, posesDialog)
            posesDialog.show(fragment.childFragmentManager, "FontSelectBottomDialogFragment")
        } else {
            fragment.listener?.onCharacterSelected(character, character.thumbnail ?: "")
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerList).adapter?.notifyDataSetChanged()
    }
}

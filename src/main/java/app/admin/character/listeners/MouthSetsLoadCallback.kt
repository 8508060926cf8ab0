/*
 * Loads the available mouth sets into the character editor and places the one matching the
 * character's saved mouthSetId as a sticker. The full-screen loader is hidden on every path. On
 * success the list is stored on the activity and the matching image_A is looked up. The saved size
 * and position fractions are then scaled by the activity's widths before addSticker is called.
 */
package app.admin.character.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class MouthSetsLoadCallback(
    private val activity: CharacterCreateActivity
) : ApiCallback<SuperResponse<List<MouthSetData?>?>>() {

    override fun onSuccess(response: SuperResponse<List<MouthSetData?>?>?) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
        response?.let {
            val mouthSets = it.response as List<MouthSetData>?
            mouthSets?.let {
                activity.mouthSets = it
                Log.e(
                    "CharacterActivity",
                    "MouthsetData ${activity.characterData?.mouthSetId} ${activity.mouthSets?.size}"
                )
                // firstOrNull yields null when no set has the character's mouthSetId,
                // e.g. a null id or an empty list.
                val mouthSetImageUrl = activity.mouthSets?.firstOrNull {
                    it.id == activity.characterData?.mouthSetId
                }?.image_A
                Log.e(
                    "CharacterActivity",
                    "MouthsetData ${activity.characterData?.mouthSetId} ${activity.mouthSets?.size} ${mouthSetImageUrl}"
                )

                // Stored dimensions are fractions of a width. A mouthSetHeight of 0.2 with
                // initialWidth 1000 gives 200, while mouthSetWidth scales by currentWidth instead.
                // A missing value falls back to 140.
                val height = activity.characterData?.mouthSetHeight?.let { (it * activity.initialWidth).toInt() } ?: 140
                val width = activity.characterData?.mouthSetWidth?.let { (it * activity.currentWidth).toInt() } ?: 140

                // Offsets follow the same split. A mouthSetX of 0.25 with currentWidth 800 gives x
                // 200f, while y uses initialWidth. Missing values give 0f.
                val x = ((activity.characterData?.mouthSetX ?: 0f) * activity.currentWidth)
                val y = ((activity.characterData?.mouthSetY ?: 0f) * activity.initialWidth)

                // When no set matched, mouthSetImageUrl is null and is passed to addSticker as is.
                activity.addSticker(mouthSetImageUrl, false, height, width, x, y, false)
            }
        }
    }

    /**
     * A general error also shows a try-again toast; a validation error only hides the loader.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
        Toast.makeText(activity, activity.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
    }
}

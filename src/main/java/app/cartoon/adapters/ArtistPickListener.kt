/*
 * Moves a scene row's artist spinner to the artist chosen in the dialog, using that artist's place
 * in the adapter's artist list.
 */
package app.cartoon.adapters

import com.alvovan.adbanao.model.AudioArtistModel
import app.cartoon.player.ArtistSelectDialog

class ArtistPickListener(
    private val scriptAdapter: ScriptSceneAdapter,
    private val viewHolder: ScriptSceneAdapter.ScriptSceneViewHolder
) : ArtistSelectDialog.LanguageSelectListener {
    override fun onArtistSelected(artist: AudioArtistModel) {
        val indexOf = scriptAdapter.audioArtistList.indexOf(artist)
        // Spinner positions run one past list indexes, so an artist not in the list (-1) selects
        // position 0.
        viewHolder.audioSpinner.setSelection(indexOf+1)
    }

}

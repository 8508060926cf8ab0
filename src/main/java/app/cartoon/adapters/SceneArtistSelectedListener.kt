/*
 * Stores the artist picked in a scene row's spinner as the audioArtist id of that row's script. It
 * matches the spinner's text against artist_name, so the first artist with that name wins.
 */
package app.cartoon.adapters

import android.view.View
import android.widget.AdapterView

class SceneArtistSelectedListener (
    private val adapter: ScriptSceneAdapter,
    val position: Int
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        val indexOfFirst = adapter.audioArtistList.indexOfFirst { it.artist_name == selectedItem }
        // Text with no matching artist leaves the script's artist unchanged.
        if(indexOfFirst != -1)
            adapter.scriptList[position].audioArtist = adapter.audioArtistList[indexOfFirst].id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }


}

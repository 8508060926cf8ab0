/*
 * Writes the artist picked in a script row's spinner into that script's audioArtist field. It
 * matches the spinner's text against artist_name, so when two artists share a name the first one
 * wins.
 */
package app.cartoon.adapters

import android.view.View
import android.widget.AdapterView

class ScriptArtistSelectedListener(
    private val adapter: ScriptListAdapter,
    val position: Int
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        // Picking the text "Select Audio Artist" leaves the stored artist unchanged, as does any
        // text with no matching artist.
        if(selectedItem !="Select Audio Artist"){
            val indexOfFirst = adapter.audioArtistList.indexOfFirst { it.artist_name == selectedItem }
            if(indexOfFirst != -1)
                adapter.scriptList[position].audioArtist = adapter.audioArtistList[indexOfFirst].id
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }

}

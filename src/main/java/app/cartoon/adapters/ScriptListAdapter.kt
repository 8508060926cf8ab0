/*
 * Lists editable scripts, each row with a background image, an audio-artist spinner, a text box
 * and buttons to duplicate or delete. Text edits are written straight into the row's ScriptData,
 * and spinner picks go through ScriptArtistSelectedListener into scriptList. Delete, duplicate and
 * row taps are only reported through ScriptActionCallback. Each bind detaches the watcher left by
 * the previous bind before it attaches a new one, and it sets the text last so that the new
 * watcher is already in place.
 */
package app.cartoon.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.AudioArtistModel
import com.adbanao.R
import com.bumptech.glide.Glide
import fr.ganfra.materialspinner.MaterialSpinner

class ScriptListAdapter(
    var scriptList: ArrayList<ScriptData>,
    var audioArtistList: List<AudioArtistModel>,
    @JvmField val callback: ScriptActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter only reports these actions. Removing or copying a script in scriptList and
     * notifying the adapter is up to the implementer.
     */
    interface ScriptActionCallback {
        fun onScriptDeleted(data: ScriptData, position: Int)
        fun onScriptDuplicated(data: ScriptData, position: Int, duplicatedPosition: Int)
        fun onScriptSelected(data : ScriptData)
    }

    class ScriptViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageViewScript)
        val duplicateButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.duplicateImageButton)
        val deleteButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.deleteImageButton)
        val scriptText: EditText = itemView.findViewById(com.alvovan.adbanao.R.id.editViewScript)
        val audioSpinner: Spinner = itemView.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.spinnerAudioArtist)
        /**
         * Holds the watcher added on the last bind, so that the next bind of this recycled holder
         * can detach it.
         */
        var scriptWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int {
        return scriptList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ScriptViewHolder

        Glide.with(viewHolder.imageView.context)
            .load(scriptList[position].background)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(viewHolder.imageView)

        // The artist names and their ArrayAdapter are rebuilt from audioArtistList on every bind,
        // so a new artist list shows up the next time a row is bound.
        val spinnerData = arrayListOf<String>()

        audioArtistList.forEach { audioArtistModel ->
            spinnerData.add(audioArtistModel.artist_name)
        }

        val adapter = ArrayAdapter(viewHolder.itemView.context, R.layout.adapter_subcategory_admin, spinnerData)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewHolder.audioSpinner.adapter = adapter

        val indexOfFirst = audioArtistList.indexOfFirst { it.id == scriptList[position].audioArtist }
        // The script's artist id is looked up by index and shifted by one. An id not in the list
        // gives -1 and position 0, and index 2 gives position 3.
        viewHolder.audioSpinner.setSelection(indexOfFirst+1)
        viewHolder.deleteButton.setOnClickListener{
            callback.onScriptDeleted(scriptList[position],position)
        }
        viewHolder.duplicateButton.setOnClickListener {
            // duplicatedPosition is the current list size, which is the index a copy appended at
            // the end would take: with 4 scripts it is 4.
            callback.onScriptDuplicated(scriptList[position],position,scriptList.size)
        }
        viewHolder.itemView.setOnClickListener {
            callback.onScriptSelected(scriptList[position])
        }
        // Set after setSelection above, with the position from this bind, so a pick updates
        // scriptList at that index.
        viewHolder.audioSpinner.onItemSelectedListener = ScriptArtistSelectedListener(this, position)

        // Without this, an old watcher stays on the recycled EditText and keeps writing edits into
        // the script of the row it showed before.
        viewHolder.scriptWatcher?.let { viewHolder.scriptText.removeTextChangedListener(it) }
        // The text is stored on the row's own script, which stays the same when a drag moves it.
        val scriptData = scriptList[position]
        val watcher = object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // fun to remove underline and set string value in EditText

                viewHolder.scriptText.removeTextChangedListener(this)

                val locale = viewHolder.scriptText.text.toString()
                scriptData.script = locale

                viewHolder.scriptText.setText(locale)
                // Puts the cursor after the last character, so for "Hello" it sits at index 5 and
                // typing goes on at the end.
                viewHolder.scriptText.setSelection(viewHolder.scriptText.text.length)

                // Adding the listener back means the next keystroke is saved again.
                viewHolder.scriptText.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
            }
        }
        viewHolder.scriptText.addTextChangedListener(watcher)
        viewHolder.scriptWatcher = watcher
        // This runs after the new watcher is attached, so loading the text also passes through
        // afterTextChanged and writes the same value back to scriptData.
        viewHolder.scriptText.setText(scriptList[position].script)

    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ScriptViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_script, parent, false))
    }
}

/*
 * Binds each script scene to a row that shows its background image, its character name and an
 * audio-artist spinner. The spinner is filled from audioArtistList and preselected from the
 * script's audioArtist id. A spinner pick flows back through SceneArtistSelectedListener into
 * scriptList, and an image tap goes to imageClickCallback. ArtistPickListener reads this adapter's
 * audioArtistList and the holder's audioSpinner to set the spinner from a dialog choice.
 */
package app.cartoon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData
import com.alvovan.adbanao.model.AudioArtistModel
import com.adbanao.R
import com.bumptech.glide.Glide
import fr.ganfra.materialspinner.MaterialSpinner

class ScriptSceneAdapter(
    var scriptList: ArrayList<ScriptData>,
    var audioArtistList: ArrayList<AudioArtistModel>,
    var fragmentManger: FragmentManager,
    @JvmField var imageClickCallback: (ScriptData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ScriptSceneViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView){
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageViewScript)
        val audioSpinner: Spinner = itemView.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.spinnerAudioArtist)
        val characterName: TextView =  itemView.findViewById(com.alvovan.adbanao.R.id.characterName)
        val listenAndSelect: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.listenAndSelect)
    }

    override fun getItemCount(): Int {
        return scriptList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ScriptSceneViewHolder

        Glide.with(viewHolder.imageView.context)
            .load(scriptList[position].background)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(viewHolder.imageView)

        viewHolder.characterName.text = scriptList[position].characterName

        val spinnerData = arrayListOf<String>()

        // The names are rebuilt on every bind, so changes to audioArtistList appear when a row is
        // bound again.
        audioArtistList.forEach { audioArtistModel ->
            spinnerData.add(audioArtistModel.artist_name)
        }

        val adapter = ArrayAdapter(viewHolder.itemView.context, R.layout.adapter_subcategory_admin, spinnerData)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewHolder.audioSpinner.adapter = adapter

        val indexOfFirst = audioArtistList.indexOfFirst { it.id == scriptList[position].audioArtist }
        // The spinner position is the list index plus one. An artist id not in the list gives -1
        // and position 0, and index 0 gives position 1.
        viewHolder.audioSpinner.setSelection(indexOfFirst+1)

        viewHolder.imageView.setOnClickListener {
            // The callback receives the script at the index from this bind, not a copy taken
            // earlier.
            imageClickCallback(scriptList[position])
        }
        viewHolder.listenAndSelect.setOnClickListener(ArtistSelectListener(this, viewHolder))
        // A new listener is made for each bind and carries this row's position, so picks update
        // scriptList at that index. It is assigned after setSelection above.
        viewHolder.audioSpinner.onItemSelectedListener = SceneArtistSelectedListener(this, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_scene, parent, false)
        return ScriptSceneViewHolder(inflate)
    }
}

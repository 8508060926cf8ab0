/*
 * RecyclerView adapter that shows each MouthSetData as its image_A picture and its name in an
 * adapter_mouth_set row. A tap on a row invokes onMouthSetSelect with that item.
 * MouthSetSelectFragment builds it with a lambda that forwards the item to its listener.
 */
package app.cartoon.character.listener.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.adbanao.R
import app.glide.ImageLoader

class MouthSetAdapter(
    @JvmField
    val mouthSetList: List<MouthSetData>,
    @JvmField
    val onMouthSetSelect: (MouthSetData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mouthSetList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates MouthSetViewHolder.
        val viewHolder = holder as MouthSetViewHolder

        // The progress animation shows while the image loads, and the plain placeholder shows if
        // loading fails.
        ImageLoader.with(viewHolder.imageView.context)
            .load(mouthSetList[position].image_A)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder)
            .into(viewHolder.imageView)

        viewHolder.nameText.text = mouthSetList[position].name

        // A fresh listener is set on every bind. The position it captures matches mouthSetList as
        // long as the list given to this adapter stays unchanged.
        viewHolder.itemView.setOnClickListener {
            onMouthSetSelect(mouthSetList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_mouth_set, parent, false)
        return MouthSetViewHolder(view)
    }

    class MouthSetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.mouthSetImage)
        val nameText: TextView = itemView.findViewById(R.id.mouthSetName)
    }
}

/*
 * RecyclerView adapter that shows each CharacterData in the shared admin_frame_adapter row. It
 * fits that row to characters by hiding fields that do not apply and relabelling the title and
 * creator texts. Taps on the status, delete and edit views are wired to ItemSelectClickListener,
 * ItemActionClickListener and ItemPositionClickListener. Each of these gets this adapter and the
 * bound position, and the public callback and characterList are reachable through the adapter.
 * Because characterList is a var, a caller can swap it, but rows change only after the adapter is
 * notified.
 */
package app.cartoon.character.listener.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.adbanao.R
import com.bumptech.glide.Glide

class CharacterAdapter(
    @JvmField
    var characterList: List<CharacterData>,
    @JvmField
    val callback: CharacterActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list. Only onStatusClick also receives the adapter
     * position.
     */
    interface CharacterActionListener {
        fun onStatusClick(character: CharacterData, position: Int)
        fun onEditImageClick(character: CharacterData)
        fun onDeleteClick(character: CharacterData)
    }

    override fun getItemCount(): Int = characterList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates CharacterViewHolder.
        val viewHolder = holder as CharacterViewHolder

        // A null thumbnail is replaced before loading. The placeholder covers both loading and
        // failure.
        Glide.with(viewHolder.thumbnailImage.context)
            .load(characterList[position].thumbnail ?: "")
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(viewHolder.thumbnailImage)

        // These row views belong to other uses of the shared layout and are hidden on every bind,
        // because recycled rows keep their earlier state.
        viewHolder.editMetadataButton.visibility = View.GONE
        viewHolder.aspectRatioText.visibility = View.GONE
        viewHolder.industryText.visibility = View.GONE
        viewHolder.titleText.text = "Character Name : "
        viewHolder.titleText.textSize = 13.0f
        viewHolder.createdByText.textSize = 12.0f
        viewHolder.createdByText.text = characterList[position].characterName
        // INVISIBLE rather than GONE keeps the button's space in the row.
        viewHolder.deleteImageButton.visibility = View.INVISIBLE
        // This is an exact, case-sensitive match on "Active". Any other value, including null,
        // shows "Inactive".
        viewHolder.statusButton.text = if (characterList[position].isActive == "Active") "Active" else "Inactive"
        // Each listener captures the position at bind time. After inserts or removals the adapter
        // must be notified so rows rebind with current positions.
        viewHolder.statusButton.setOnClickListener(ItemSelectClickListener(this, position))
        viewHolder.deleteImageButton.setOnClickListener(ItemActionClickListener(this, position))
        viewHolder.editImageButton.setOnClickListener(ItemPositionClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.admin_frame_adapter, parent, false)
        return CharacterViewHolder(view)
    }

    /**
     * Looks up each row view once, when the holder is created. Because of the non-null declared
     * types, a view missing from the layout fails at this point.
     */
    class CharacterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val statusButton: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.frameStatus)
        val industryText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textViewIndustry)
        val createdByText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.createdBy)
        val editImageButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.editImageButton)
        val editMetadataButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.editMetadataButton)
        val deleteImageButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.deleteImageButton)

        /**
         * Property initializers and init blocks run in declaration order, so this lookup runs
         * after the button fields and before titleText.
         */
        init {
            // The party name view must exist in the layout, but this list does not use it
            val partyNameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.partyName)
        }

        val titleText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textView12)
        val aspectRatioText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.aspectRatio)
    }
}

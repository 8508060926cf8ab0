/*
 * Shows cartoon templates as grid cells, each half the given width wide, with the poster height
 * taken from the template's aspect ratio. onCreateViewHolder inflates a row and ViewHolder looks
 * up its views. onBindViewHolder then sizes the poster and loads its preview with Glide. It also
 * sets which controls show and wires their taps to the callback. The three flags are set once at
 * construction and apply to every row alike.
 */
package com.alvovan.adbanao.content_creator.cartoon.script_templates_statuswise.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.bumptech.glide.Glide

class CartoonTemplatesAdapter(
    private val width: Int,
    private var categoryPosterList: ArrayList<CartoonListData>,
    private var showRejectReason: Boolean,
    private var showDeleteButton: Boolean,
    private var showCopyButton: Boolean,
    private val callback: IManageCartoonTemplates
) :
    RecyclerView.Adapter<CartoonTemplatesAdapter.ViewHolder>() {

    /**
     * Edit and delete receive only the template id as a string, while play and copy receive the
     * whole list item.
     */
    interface IManageCartoonTemplates {
        fun onCartoonTemplateEdit(templateId: String)
        fun onCartoonTemplatePlay(template: CartoonListData)
        fun onCartoonTemplateDelete(templateId: String)
        fun onCartoonTemplateCopy(template: CartoonListData)
    }

    override fun getItemCount(): Int = categoryPosterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.posterDeleteImageView.visibility = if (showDeleteButton) VISIBLE else GONE
        holder.posterEditImageView.visibility = if (showDeleteButton) VISIBLE else GONE
        holder.copyImageView.visibility = if (showCopyButton) VISIBLE else GONE

        // With width 1080 each cell is 540 wide.
        val itemWidth = width / 2

        // Poster height follows the template's "w:h" aspect ratio
        val ratio = categoryPosterList[position].aspectRatio
            .split(":")
        // Divides before multiplying in float: "9:16" with itemWidth 540 gives 540 / 9 * 16 = 960.
        // Both parts must parse as integers or toInt throws.
        val height = itemWidth.toFloat() / ratio[0].toInt() * ratio[1].toInt()

        holder.ivCategoryPoster.layoutParams.height = height.toInt()

        // The audio view is hidden on every row regardless of data.
        holder.audioView.visibility = GONE

        Glide.with(holder.ivCategoryPoster.context)
            .load(categoryPosterList[position].previewUrl)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(holder.ivCategoryPoster)

        // Each tap handler reads the list at the position passed to this bind call, not at the
        // holder's current position.
        holder.posterDeleteImageView.setOnClickListener {
            callback.onCartoonTemplateDelete("${categoryPosterList[position].id}")
        }

        holder.posterEditImageView.setOnClickListener {
            callback.onCartoonTemplateEdit("${categoryPosterList[position].id}")
        }

        holder.copyImageView.setOnClickListener {
            callback.onCartoonTemplateCopy(categoryPosterList[position])
        }

        // A tap anywhere on the row plays the template.
        holder.itemView.setOnClickListener {
            callback.onCartoonTemplatePlay(categoryPosterList[position])
        }

        // Turns "9:16" into "9*16", but the next lines hide this text on every row.
        holder.sizeTextView.text = categoryPosterList[position].aspectRatio?.replace(":","*")
        // A null name shows as an empty string.
        holder.posterNameTextView.text = categoryPosterList[position].templateName ?: ""
        holder.sizeTextView.visibility = GONE

        holder.rejectReason.text = categoryPosterList[position].rejectionReason
        holder.rejectReason.visibility = if (showRejectReason) VISIBLE else GONE

        // The template name is shown only when reject reasons are shown.
        holder.posterNameTextView.visibility = if (showRejectReason) VISIBLE else GONE

        holder.videoIndicatorView.visibility = VISIBLE
    }

    /**
     * Inflates against the parent for layout params without attaching, so RecyclerView can attach
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_manage_template, parent, false)
        return ViewHolder(view)
    }

    /**
     * Resolves every child view once per inflated row, using ids from both the app's R class and
     * com.adbanao.R.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCategoryPoster: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        var posterEditImageView : ImageView = itemView.findViewById(R.id.iv_posterEdit)
        var posterDeleteImageView : ImageView = itemView.findViewById(com.adbanao.R.id.deleteView)
        var copyImageView : ImageView = itemView.findViewById(com.adbanao.R.id.copyImageView)
        var videoIndicatorView : RelativeLayout = itemView.findViewById(com.adbanao.R.id.videoIndicatorView)
        var audioView : RelativeLayout = itemView.findViewById(R.id.audioView)
        var sizeTextView : TextView = itemView.findViewById(R.id.sizeTextView)
        var posterNameTextView : TextView = itemView.findViewById(com.adbanao.R.id.posterNameTextView)
        var rejectReason : TextView = itemView.findViewById(com.adbanao.R.id.rejectReason)
    }
}

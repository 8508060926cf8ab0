/*
 * Lays out template samples with each image at half the screen width, and works out each image's
 * height from the template's "W:H" aspect ratio. Flags passed in decide which icons and texts
 * appear. Every tap goes to a listener object built with the adapter and the row position. The
 * name, size label, reject reason and the video and audio badges come straight from each template
 * model.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import com.bumptech.glide.Glide

class TemplateAdapter3(
    val screenWidth: Int,
    var templates: List<GetTemplatesModel>,
    var showDelete: Boolean,
    var showCopy: Boolean,
    var showVideo: Boolean,
    val callback: TemplateActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TemplateActionListener {
        fun onTemplateEdit(template: GetTemplatesModel)
        fun onTemplateDelete(template: GetTemplatesModel)
        fun onTemplateCopy(template: GetTemplatesModel)
        fun onTemplateInfo(template: GetTemplatesModel)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TemplateViewHolder -> {

                // The edit and delete icons both follow showCopy and the copy icon follows
                // showVideo; showDelete only controls the reject text further down.
                holder.editIcon.visibility = if (showCopy) VISIBLE else GONE
                holder.deleteIcon.visibility = if (showCopy) VISIBLE else GONE
                holder.copyIcon.visibility = if (showVideo) VISIBLE else GONE

                // The height keeps the template's ratio at half the screen width: with screenWidth
                // 1080 and aspect_ratio "4:5", 540 / 4 * 5 gives 675 pixels. aspect_ratio must be
                // non-null with two integer parts around a colon, or the !! or toInt throws during
                // binding.
                val screen = screenWidth / 2

                val width = templates[position].aspect_ratio!!.split(":")
                // Dividing as Float keeps the fraction: with "16:9", 540 / 16 * 9 is 303.75, which
                // toInt cuts to 303.
                val scaledHeight = screen.toFloat() / width[0].toInt() * width[1].toInt()

                holder.posterImage.layoutParams.height = scaledHeight.toInt()

                Glide.with(holder.posterImage.context).load(templates[position].sample_image)
                    .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                    .into(holder.posterImage)

                // Each icon gets its own listener object holding the adapter and position, and the
                // whole row gets another one.
                holder.deleteIcon.setOnClickListener(ItemShareClick(this, position))
                holder.editIcon.setOnClickListener(ItemActionClick(this, position))
                holder.copyIcon.setOnClickListener(ItemDeleteClick(this, position))

                holder.itemView.setOnClickListener(ItemDownloadClick(this, position))

                // The size label shows the ratio with "*" in place of ":", such as "4*5"; a null
                // templateName hides both the name and this label.
                holder.sizeText.text = templates[position].aspect_ratio?.replace(":", "*")
                if (templates[position].templateName == null) {
                    holder.nameText.visibility = GONE
                    holder.sizeText.visibility = GONE
                } else {
                    holder.nameText.visibility = VISIBLE
                    holder.sizeText.visibility = VISIBLE
                    holder.nameText.text = templates[position].templateName.toString()
                }

                holder.rejectText.text = templates[position].rejectReason
                holder.rejectText.visibility = if (showDelete) VISIBLE else GONE

                holder.videoIndicator.visibility =
                    if (templates[position].isVideo == true) VISIBLE else GONE
                holder.audioView.visibility =
                    if (templates[position].audio == null) GONE else VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TemplateViewHolder(
            LayoutInflater.from(group.context).inflate(
                R.layout.adapter_admin_manage_template,
                group,
                false
            )
        )
    }

    class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val posterImage = view.findViewById<ImageView>(R.id.iv_categoryPoster)
        val editIcon = view.findViewById<ImageView>(R.id.iv_posterEdit)
        val deleteIcon = view.findViewById<ImageView>(R.id.deleteView)
        val copyIcon = view.findViewById<ImageView>(R.id.copyImageView)
        val videoIndicator = view.findViewById<RelativeLayout>(R.id.videoIndicatorView)
        val audioView = view.findViewById<RelativeLayout>(R.id.audioView)
        val sizeText = view.findViewById<TextView>(R.id.sizeTextView)
        val nameText = view.findViewById<TextView>(R.id.posterNameTextView)
        val rejectText = view.findViewById<TextView>(R.id.rejectReason)
    }
}

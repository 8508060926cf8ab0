/*
 * Shows template posters whose heights follow each template's aspect ratio, with optional delete,
 * edit and copy icons, a reject reason, and video and audio markers. Constructor flags choose
 * which controls show: displayDuplicate drives the delete icon, displayVideoIcon the copy icon,
 * displayDeleteText the reject reason, and displayiv_posterEdit, falling back to displayDuplicate
 * when false, the edit icon. Taps go to four ListItem click listener objects, each built from this
 * adapter and the bound position. SortTemplateListener declares the poster, edit, delete and copy
 * callbacks that the callback field carries.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.bumptech.glide.Glide

/**
 * even is halved in onBindViewHolder to give the width that each poster's height is scaled from.
 */
class SortTemplateAdapter(private var even:Int, @JvmField var categoryPosterList: List<SortTemplateModel>, var displayDeleteText:Boolean, var displayDuplicate:Boolean,
                          var displayVideoIcon : Boolean,var displayiv_posterEdit : Boolean, @JvmField val callback: SortTemplateListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = categoryPosterList.size

    interface SortTemplateListener {
        fun onPosterClick(templateModel: SortTemplateModel)
        fun onEditClick(templateModel: SortTemplateModel)
        fun onDeleteClick(templateModel: SortTemplateModel)
        fun onCopyClick(templateModel: SortTemplateModel)
    }

    class SortTemplateViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_categoryPoster)
        val editImage: ImageView = itemView.findViewById(R.id.iv_posterEdit)
        val deleteImage: ImageView = itemView.findViewById(R.id.deleteView)
        val copyImage: ImageView = itemView.findViewById(R.id.copyImageView)
        val videoIndicator : RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioView : RelativeLayout = itemView.findViewById(R.id.audioView)
        val sizeText : TextView = itemView.findViewById(R.id.sizeTextView)
        val nameText : TextView = itemView.findViewById(R.id.posterNameTextView)
        val rejectText : TextView = itemView.findViewById(R.id.rejectReason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SortTemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_admin_manage_template, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SortTemplateViewHolder

        holder.deleteImage.visibility= if(displayDuplicate){
            View.VISIBLE
        }else{
            View.GONE
        }
        // When displayiv_posterEdit is true, the edit icon is shown. When it is false, the icon
        // follows displayDuplicate, the same as the delete icon.
        if(!displayiv_posterEdit) holder.editImage.visibility= if(displayDuplicate){
            View.VISIBLE
        }else{
            View.GONE
        } else holder.editImage.visibility= if(displayiv_posterEdit){
            View.VISIBLE
        }else{
            View.GONE
        }

        holder.copyImage.visibility= if(displayVideoIcon){
            View.VISIBLE
        }else{
            View.GONE
        }

        // With even = 1080, newSize is 540, and an aspectRatio of "4:5" gives a height of 540 / 4
        // * 5 = 675. aspectRatio must be non-null and of the form "w:h" with integer parts, or !!,
        // toInt or size[1] throws.
        val newSize:Int = (even/2)
        val size = categoryPosterList[position].aspectRatio!!.split(":")

        holder.posterImage.layoutParams.height = ((newSize.toFloat()/size[0].toInt())*size[1].toInt()).toInt()

        Glide.with(holder.posterImage.context).load(categoryPosterList[position].sampleImage).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.posterImage)

        holder.deleteImage.setOnClickListener(ListItemPrimaryClickListener(this, position))
        holder.editImage.setOnClickListener(ListItemSecondaryClickListener(this, position))
        holder.copyImage.setOnClickListener(ListItemTertiaryClickListener(this, position))
        holder.itemView.setOnClickListener(ListItemQuaternaryClickListener(this, position))

        // The ratio is shown with "*" in place of ":", so "4:5" reads "4*5". The name and size
        // appear only when templateName is non-null.
        holder.sizeText.text = categoryPosterList[position].aspectRatio?.replace(":", "*")
        if(categoryPosterList[position].templateName!=null){
            holder.nameText.text = categoryPosterList[position].templateName.toString()
            holder.nameText.visibility = View.VISIBLE
            holder.sizeText.visibility = View.VISIBLE
        }else{
            holder.nameText.visibility = View.GONE
            holder.sizeText.visibility = View.GONE
        }

        // The reject reason is set on every row but is shown only when displayDeleteText is true.
        holder.rejectText.text = categoryPosterList[position].rejectReason
        if (displayDeleteText){
            holder.rejectText.visibility = View.VISIBLE
        }else{
            holder.rejectText.visibility = View.GONE
        }

        // isVideo is compared with the string "true", so any other value, null included, hides the
        // video indicator.
        holder.videoIndicator.visibility = if(categoryPosterList[position].isVideo == "true") View.VISIBLE else View.GONE

        // Any non-null audio value shows audioView.
        holder.audioView.visibility = if(categoryPosterList[position].audio!=null) View.VISIBLE else View.GONE
    }

}

/*
 * An admin list of templates whose row content depends on the from string: "frame",
 * "whatsappSticker", "layout" or any other value. For "frame" rows, a label shows the party name
 * for Politician templates, or the sub-industry name when exactly one sub-industry id is set. Both
 * names are looked up in parties and subIndustries, which start empty and must be filled by the
 * owner before names can appear. Every row wires its status, delete, edit-image and edit-metadata
 * views to listener objects built from this adapter and the bound position. The callback interface
 * at the end is what the owner implements to receive those actions.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.bumptech.glide.Glide

class TemplateAdapter(
    var categoryPosterList: List<GetTemplatesModel>,
var from : String,
@JvmField val callback: TemplateCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

/**
 * Lookup table for partyId. While it is empty, no party label is shown.
 */
val parties: ArrayList<Party> = arrayListOf()
/**
 * Lookup table for the single sub-industry id of non-Politician frames. While it is empty, no
 * industry label is shown.
 */
val subIndustries: ArrayList<SubIndustry> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.admin_frame_adapter, parent, false)
        return TemplateViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateViewHolder = holder as TemplateViewHolder
        // The same placeholder drawable is used while loading and when the load fails.
        Glide.with(templateViewHolder.thumbnail.context).load(categoryPosterList[position].sample_image).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(templateViewHolder.thumbnail)
        templateViewHolder.statusText.text = categoryPosterList[position].status
        // The mode is chosen by exact string match, so any other value of from falls through to
        // the final else.
        if (from == "frame") {
            templateViewHolder.editMetadataButton.visibility = View.VISIBLE
            templateViewHolder.aspectRatioText.visibility = View.VISIBLE
            templateViewHolder.aspectRatioText.text = categoryPosterList[position].aspect_ratio
            // Politician templates show their party, others their single sub-industry
            if (categoryPosterList[position].industry == "Politician" && categoryPosterList[position].partyId != null){
                // Example: partyId "p2" with parties [p1, p2] gives index 1, so the row shows
                // "Party:" and p2's partyName. An empty list, or an id that is not found, hides
                // both the label and the name.
                if (parties.isNotEmpty()){
                    val index = parties.indexOfFirst {
                        it.id == categoryPosterList[position].partyId
                    }
                    if (index != -1){
                        templateViewHolder.labelText.text = "Party:"
                        templateViewHolder.labelText.visibility = View.VISIBLE
                        templateViewHolder.partyNameText.visibility = View.VISIBLE
                        templateViewHolder.partyNameText.text = parties[index].partyName
                    }
                    else{
                        templateViewHolder.labelText.visibility = View.GONE
                        templateViewHolder.partyNameText.visibility = View.GONE
                    }
                }
                else{
                    templateViewHolder.labelText.visibility = View.GONE
                    templateViewHolder.partyNameText.visibility = View.GONE
                }
            }
            else{
                // The list must hold exactly one id. A null list, an empty list or two or more ids
                // hide the label, since no single name fits.
                if (categoryPosterList[position].subIndustryIdList != null && categoryPosterList[position].subIndustryIdList!!.size == 1){
                    if (subIndustries.isNotEmpty()){
                        val index = subIndustries.indexOfFirst {
                            // Calling first() cannot fail here, because the size was checked to be
                            // 1 above.
                            it.id == categoryPosterList[position].subIndustryIdList!!.first()
                        }
                        if (index != -1){
                            templateViewHolder.labelText.text = "Industry:"
                            templateViewHolder.labelText.visibility = View.VISIBLE
                            templateViewHolder.partyNameText.visibility = View.VISIBLE
                            templateViewHolder.partyNameText.text = subIndustries[index].industryName
                        }
                        else{
                            templateViewHolder.labelText.visibility = View.GONE
                            templateViewHolder.partyNameText.visibility = View.GONE
                        }
                    }
                    else{
                        templateViewHolder.labelText.visibility = View.GONE
                        templateViewHolder.partyNameText.visibility = View.GONE
                    }

                }
                else{
                    templateViewHolder.labelText.visibility = View.GONE
                    templateViewHolder.partyNameText.visibility = View.GONE
                }
            }
            // Politician templates are reported as industry type "Personal"; every other template
            // shows its own industry string.
            templateViewHolder.industryText.text = if (categoryPosterList[position].industry == "Politician") "Industry Type :  Personal"
            else "Industry Type :  ${categoryPosterList[position].industry}"
        }
else if (from == "whatsappSticker"){
            templateViewHolder.industryText.visibility = View.VISIBLE
            templateViewHolder.editMetadataButton.visibility = View.VISIBLE
            // A null sub_category_name leaves the text as just "Category: ".
            templateViewHolder.industryText.text = "Category: ${categoryPosterList[position].sub_category_name ?: ""}"
        }
else if (from == "layout"){
            templateViewHolder.editMetadataButton.visibility = View.VISIBLE
            // In layout mode, industryText carries the layout's type instead of an industry.
            templateViewHolder.industryText.text = "Layout Name :  ${categoryPosterList[position].type}"
            templateViewHolder.aspectRatioText.visibility = View.VISIBLE
            templateViewHolder.aspectRatioText.text = categoryPosterList[position].aspect_ratio
        }
else{
            // In any other mode, including "logo", the industry line is removed from the layout.
            templateViewHolder.industryText.visibility = View.GONE
        }

        templateViewHolder.statusText.setOnClickListener(ItemPrimaryClickListener(this, position))
        // INVISIBLE hides the status but keeps its space, so the rest of the row does not shift.
        if(from == "logo"){
            templateViewHolder.statusText.visibility = View.INVISIBLE
        }
        // Each button gets its own listener object, built from this adapter and the position at
        // bind time.
        templateViewHolder.deleteImageButton.setOnClickListener(ItemRemoveClickListener(this, position))
        templateViewHolder.editImageButton.setOnClickListener(ItemSecondaryClickListener(this, position))
        // A null creator name shows as empty text.
        templateViewHolder.createdByText.text = categoryPosterList[position].contentCreatorName ?: ""
        templateViewHolder.editMetadataButton.setOnClickListener(ItemPositionClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return categoryPosterList.size
    }

    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val statusText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.frameStatus)
        val industryText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textViewIndustry)
        val createdByText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.createdBy)
        val editImageButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.editImageButton)
        val editMetadataButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.editMetadataButton)
        val deleteImageButton: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.deleteImageButton)
        val partyNameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.partyName)
        /**
         * Shows the "Party:" or "Industry:" prefix in front of partyNameText; the two are always
         * shown or hidden together.
         */
        val labelText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textView13)
        val aspectRatioText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.aspectRatio)
    }

    /**
     * Implemented by the owner and passed in as callback. Only onTemplateActionAt also receives
     * the row position.
     */
    interface TemplateCallback {
        fun onTemplateClick(template: GetTemplatesModel)
        fun onTemplateEdit(template: GetTemplatesModel)
        fun onTemplateDelete(template: GetTemplatesModel)
        fun onTemplateActionAt(template: GetTemplatesModel , position: Int)
    }
}

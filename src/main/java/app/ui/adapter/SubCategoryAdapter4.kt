/*
 * Adapter that shows sub-categories as chips, marking a chip selected when its numeric id is in
 * selectedIds. Selected chips get a filled background, black text and a visible check icon. The
 * others get a gray outline, gray text and no icon. Tapping a chip runs a PinToggleListener given
 * the adapter and the row position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R
import kotlinx.android.synthetic.main.adapter_business_pref.view.*

class SubCategoryAdapter4(
    @JvmField val context: Context,
    @JvmField val subCategories: List<GetSubCategoryModel>,
    @JvmField val selectedIds: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = subCategories.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = SubCategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_business_pref, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubCategoryViewHolder).apply {
            nameView.text = subCategories[position].sub_category_name
            // subCategory_id is asserted non-null, so a null id throws NullPointerException. It is
            // converted with toInt so it can be compared against the Int list.
            if (selectedIds.contains(subCategories[position].subCategory_id!!.toInt())) {
                iconView.visibility = View.VISIBLE
                iconView.setBackgroundResource(R.drawable.light_yellow_circle)
                chipLayout.setBackgroundResource(R.drawable.fill_chip)
                nameView.setTextColor(ContextCompat.getColor(nameView.context, R.color.actual_black))
                iconView.setImageResource(R.drawable.yellow_done)
            } else {
                // The icon's image and background are left as they were. Hiding the icon is
                // enough, because the selected branch sets both again before showing it.
                iconView.visibility = View.GONE
                chipLayout.setBackgroundResource(R.drawable.gray_outline_border)
                nameView.setTextColor(ContextCompat.getColor(nameView.context, R.color.gray_edittext_background))
            }
            chipLayout.setOnClickListener(PinToggleListener(this@SubCategoryAdapter4, position))
        }

    }

    private class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.imageView
        val nameView: TextView = itemView.languageNameTextView
        val chipLayout: LinearLayout = itemView.mainChip
    }
}

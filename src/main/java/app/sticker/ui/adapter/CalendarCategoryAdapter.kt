/*
 * Recycler adapter that shows categories as chips with one marked as selected. The selection
 * starts unset and is taken while binding, from the first bound row whose id text equals
 * selectedCategory. Selected chips get a filled background and black text, the others a gray
 * outline and gray text. Row clicks go through SelectionClickListener, which holds the adapter and
 * the bound position.
 */
package app.sticker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.adbanao.R

class CalendarCategoryAdapter(
   @JvmField val list: List<WhatsappCategoryList>,
   private val selectedCategory: String,
   @JvmField val selectCallback: (WhatsappCategoryList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Public field, so code outside the adapter can read or change the selection; NO_POSITION means
    * nothing is selected.
    */
   @JvmField var selectedPosition = RecyclerView.NO_POSITION

   override fun getItemCount(): Int = list.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // Preselect the first row whose id matches the given category
      if (selectedPosition == RecyclerView.NO_POSITION &&
         list[position].id.toString() == selectedCategory
      ) {
         selectedPosition = position
      }
      val category = list[position]
      val isSelected = selectedPosition == position
      // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
      with(holder as ViewHolder) {
         nameView.text = category.categoryName
         if (isSelected) {
            chipLayout.setBackgroundResource(R.drawable.fill_chip)
            nameView.setTextColor(ContextCompat.getColor(nameView.context, R.color.actual_black))
         } else {
            chipLayout.setBackgroundResource(R.drawable.gray_outline_border)
            nameView.setTextColor(ContextCompat.getColor(nameView.context, R.color.gray_edittext_background))
         }
         // A new listener with the current position is set on every bind, so a recycled view
         // reports the row it now shows.
         itemView.setOnClickListener(SelectionClickListener(this@CalendarCategoryAdapter, position))
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = LayoutInflater.from(parent.context)
         .inflate(R.layout.adapter_calender_home_category, parent, false)
      return ViewHolder(layout)
   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val nameView: TextView = itemView.findViewById(R.id.categoryNameTextView)
      val chipLayout: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
   }
}

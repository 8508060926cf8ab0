/*
 * Lists sub-categories with a name and an icon loaded from iconCategory. A tap on a row goes to an
 * ItemSelectCallbackClick built from this adapter and the row's position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R

class SubCategoryAdapter2(
    var categoryList:List<GetSubCategoryModel>, @JvmField val callback:(GetSubCategoryModel)->Unit):RecyclerView.Adapter<ViewHolder>(){

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    inner class SubCategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imageView : ImageView =itemView.findViewById(R.id.subcategoryImage)
        var nameText : TextView =itemView.findViewById(R.id.textCategoryName)
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int)=
        SubCategoryViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.home_greeting_rememberence,viewGroup,false)
        )

    override fun getItemCount()=categoryList.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder as SubCategoryViewHolder
        viewHolder.nameText.text=categoryList[position].sub_category_name
        // The image context comes from itemView. The placeholder shows while loading, and no
        // separate error image is set.
        app.glide.ImageLoader.with(viewHolder.itemView.context).load(categoryList[position].iconCategory).placeholder(R.drawable.placeholder).into(viewHolder.imageView)
        // The listener is rebuilt on each bind, so a recycled holder reports its current position.
        viewHolder.itemView.setOnClickListener(ItemSelectCallbackClick(this, position))
    }

}

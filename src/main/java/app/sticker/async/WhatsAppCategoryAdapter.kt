/*
 * RecyclerView adapter for the sticker category rows. Each row shows the category name, its
 * template count, a paid or free marker and a cover image. When templates exist, it also shows a
 * nested StickerPreviewAdapter of them. A row tap and a tap on any preview both call
 * itemClickCallback with the row's category. categories is a var that StickerListResponseHandler
 * replaces before calling notifyDataSetChanged.
 */
package app.sticker.async

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sticker.ui.adapter.StickerPreviewAdapter
import app.util2.AppUtils
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import java.util.Collections

class WhatsAppCategoryAdapter(
    var categories: List<WhatsappCategoryList>,
    val itemClickCallback: (WhatsappCategoryList) -> Unit
) : RecyclerView.Adapter<WhatsAppCategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(AppUtils.inflateView(parent,R.layout.recycler_whatspp_stiker,parent, false,
            "from(parent.context)\n   \u2026pp_stiker, parent, false)"));
    }

    override fun getItemCount(): Int {
        return categories.size;
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.titleView.setText(categories[position].categoryName);
        // A null template list counts as zero and gives "0 Stickers"; three templates give "3
        // Stickers".
        holder.countView.setText("${categories[position].template?.size ?: 0} Stickers");

        // An isFree value of 0 marks a paid category with the diamond icon; any other value hides
        // the icon and shows the Lottie animation instead.
        if (categories[position].isFree == 0) {
            holder.typeImage.visibility = View.VISIBLE;
            holder.animationView.visibility = View.GONE;
            holder.typeImage.setImageResource(R.drawable.ic_diamond);
        } else {
            holder.typeImage.visibility = View.GONE;
            holder.animationView.visibility = View.VISIBLE;
        }

        if ((categories[position].template?.size ?: 0) > 0) {
            holder.templateRecycler.visibility = View.VISIBLE;
            // The shuffle reorders the category's own template list in place, so the preview order
            // changes every time the row is bound.
            Collections.shuffle(categories[position].template!!);
            holder.templateRecycler.adapter = StickerPreviewAdapter(
                categories[position].template!!
            ) {
                // position is captured at bind time, so this reports the category that sat at that
                // index when the row was bound.
                itemClickCallback.invoke(categories[position]);
            };
        } else {
            holder.templateRecycler.visibility = View.GONE;
        }

        // Failed or pending image loads show the same placeholder drawable.
        app.glide.ImageLoader.with(holder.sampleImage.context).load(categories[position].categoryImage)
            .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
            .into(holder.sampleImage);

        holder.itemView.setOnClickListener(View.OnClickListener {
            itemClickCallback.invoke(categories[position]);
        });
    }

    class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.rootView;
        val titleView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtWpStickerCategory);
        val countView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.totalStickers);
        val sampleImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageStickerSample);
        val typeImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageStickerType);
        val templateRecycler: RecyclerView = itemView.findViewById(com.alvovan.adbanao.R.id.recyclerStickers);
        val animationView: LottieAnimationView = itemView.findViewById(com.alvovan.adbanao.R.id.animationView2);
    }
}

/*
 * Lists sub-industries in three row styles. A compact row is used when no search keyword is given,
 * a detailed row when one is, and a "not found" row for any item that is not a SubIndustry.
 * getItemViewType chooses the style, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder to that style's class, so the three numbers must agree in all
 * three methods. Selection is shown by comparing each item with selectedId and, while searching,
 * with selectedKeyword. Clicks on industry rows go to onItemClick, and the not-found button goes
 * to onAddIndustryClick.
 */
package app.ui.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.bumptech.glide.Glide

class SubIndustryAdapter(
    @JvmField val items: List<Any>,
    @JvmField var selectedId: String ?= null,
    val searchKeyWord: String = "",
    val searching: Boolean = false,
    @JvmField val onItemClick: (SubIndustry) -> Unit,
    @JvmField val onAddIndustryClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While searching, a detailed row is checked only if its matchKeyword equals this value and
     * its id equals selectedId.
     */
    @JvmField var selectedKeyword:String ?= null


    override fun getItemCount(): Int {
        return items.size
    }

    // 0: industry without search keyword, 1: industry while searching, 2: "not found" row
    override fun getItemViewType(position: Int): Int {

        // Logs each call at error level with the position, whether the item is a SubIndustry, and
        // the keyword.
        Log.e("SubindustryAdapter", "position $position ${items[position] is SubIndustry} ${searchKeyWord.isEmpty()} $searchKeyWord")
        // Example: with searchKeyWord "" a SubIndustry gives 0, and with "bak" it gives 1. Any
        // other object gives 2 whatever the keyword.
        return if (items[position] is SubIndustry && searchKeyWord.isEmpty()) {
            0
        } else if(items[position] is SubIndustry){
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            0 -> {
                holder as NewSubIndustryViewHolder
                Log.e("SubIndustryAdapter","i am here ")
                val item = items[position] as SubIndustry
                val isSearch = searching
                val suggestionId = selectedId
                holder.titleTextView.setText(item.industryName, TextView.BufferType.SPANNABLE)
                // Both branches apply the same rule: the check shows only on the item whose id
                // equals selectedId.
                if (isSearch) {
                    holder.checkedImageView.visibility =
                        if (item.id == suggestionId )
                            View.VISIBLE
                        else
                            View.GONE
                }else{
                    holder.checkedImageView.visibility =
                        if (item.id == suggestionId)
                            View.VISIBLE
                        else
                            View.GONE
                }

                val imagePath = item.image
                // When image is null any pending load is cancelled and the image is emptied. A
                // recycled holder keeps the visibility it had before.
                if (imagePath != null) {
                    ImageLoader.with(holder.imageView.context)
                        .load(item.image)
                        .into(holder.imageView)
                    holder.imageView.visibility = View.VISIBLE
                } else {
                    Glide.with(holder.imageView.context).clear(holder.imageView)
                    holder.imageView.setImageDrawable(null)
                }

                // On click the item is read from items again, using the position kept from this
                // bind.
                holder.itemView.setOnClickListener {
                    onItemClick(items[position] as SubIndustry)
                }
            }
            1 -> {
                holder as SubIndustryViewHolder
                val item = items[position] as SubIndustry
                val isSearch = searching
                val suggestionId = selectedId
                val searchKeyword = searchKeyWord
                val  matchKeyWord = selectedKeyword
                // SPANNABLE is set here so that the later plain assignment of the matched keyword
                // to the title also becomes Spannable. The highlight code casts the title to
                // Spannable.
                holder.titleTextView.setText(item.industryName, TextView.BufferType.SPANNABLE)
                holder.descriptionTextView.text = item.industryInfo

                // Requiring both matchKeyword and id to match keeps rows that share an id but
                // differ in matchKeyword from all being checked.
                if (isSearch) {
                    holder.checkedImageView.visibility =
                        if (item.matchKeyword == matchKeyWord && item.id == suggestionId)
                            View.VISIBLE
                        else
                            View.GONE
                }else{
                    holder.checkedImageView.visibility =
                        if (item.id == suggestionId)
                            View.VISIBLE
                        else
                            View.GONE
                }

                // INVISIBLE rather than GONE keeps the description's space in the layout while the
                // found-in row is shown.
                holder.descriptionTextView.visibility =
                     if (isSearch && item.matchKeyword!=null )
                        View.INVISIBLE
                    else
                        View.VISIBLE
                holder.foundInRow.visibility =
                    if (isSearch && item.matchKeyword!=null)
                        View.VISIBLE
                    else
                        View.GONE

                // For a keyword match, the title shows the capitalized matched keyword and the
                // found-in row names the industry it belongs to.
                if (isSearch && item.matchKeyword!=null){
                    holder.titleTextView.text = item.matchKeyword?.let { it.capitalize() }
                    holder.foundInTextView.text = item.industryName
                    // A blank or whitespace-only search keyword skips highlighting.
                    if (searchKeyword.trim().isNotEmpty()) {
                        val isKeywordMatched =
                            item.matchKeyword?.lowercase()?.contains(searchKeyword.lowercase())
                                ?: false
                        if (isKeywordMatched) {
                            // highlight the searched part of the matched keyword
                            try {
                                // Example: matchKeyword "Bakery Shop" and search "shop" give index
                                // 7. Characters 7 to 10 are then coloured and bolded, with the end
                                // at 11 exclusive.
                                val startSpanPosition = item.matchKeyword!!.lowercase()
                                    .indexOf(searchKeyword.lowercase())
                                val spanColor = holder.titleTextView.text as Spannable
                                spanColor.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            holder.titleTextView.context,
                                            R.color.colorAccent
                                        )
                                    ),
                                    startSpanPosition, startSpanPosition + searchKeyword.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spanColor.setSpan(
                                    StyleSpan(Typeface.BOLD), startSpanPosition,
                                    startSpanPosition + searchKeyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } catch (exp: Exception) {
                                // Any failure while casting or setting spans is printed, and the
                                // row keeps its title without highlighting.
                                exp.printStackTrace()
                            }
                        }
                    }
                }
                // Keyword-match rows allow 2 description lines and a 17sp title. Other rows allow
                // 3 lines and a 15sp title.
                holder.descriptionTextView.maxLines =
                    if (isSearch&& item.matchKeyword!=null) 2 else 3
                // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                holder.titleTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (isSearch&& item.matchKeyword!=null) holder.descriptionTextView.context.resources.getDimension(
                        R.dimen.seventeen_sp
                    ) else holder.descriptionTextView.context.resources.getDimension(R.dimen.fifteen_sp)
                )

                // Same image handling as the compact row: a null image clears the view without
                // changing its visibility.
                val imagePath = item.image
                if (imagePath != null) {
                    ImageLoader.with(holder.imageView.context)
                        .load(item.image)
                        .into(holder.imageView)
                    holder.imageView.visibility = View.VISIBLE
                } else {
                    Glide.with(holder.imageView.context).clear(holder.imageView)
                    holder.imageView.setImageDrawable(null)
                }
                holder.mainLayout.setOnClickListener {
                        onItemClick(items[position] as SubIndustry)
                }
            }
            else -> {
                holder as NotFoundViewHolder
                // The not-found illustration is loaded through Glide on every bind of this row.
                Glide.with(holder.itemView.context).load(R.drawable.no_industry).into(holder.noIndustryImageView)
                holder.addNowButton.setOnClickListener { onAddIndustryClick.invoke() }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must return the holder class that onBindViewHolder casts to for the same view type, or
        // binding throws a ClassCastException.
        return when(viewType){
            0 -> {
                NewSubIndustryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_adapter_sub_industry, parent, false))
            }
            1 -> {
                SubIndustryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_industry, parent, false))
            }
            else -> {
                NotFoundViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_not_able_to_found_industry, parent, false))
            }
        }

    }

    class NewSubIndustryViewHolder(view: View):RecyclerView.ViewHolder(view){
        val titleTextView: TextView = view.findViewById(R.id.textView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val checkedImageView: ImageView = view.findViewById(R.id.checkedImageView) as ImageView
    }

    class SubIndustryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The mainView id in adapter_sub_industry must be a RelativeLayout, or this cast fails
         * when the holder is created.
         */
        val mainLayout: View = view.findViewById(R.id.mainView) as RelativeLayout
        val titleTextView: TextView = view.findViewById(R.id.textView)
        val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val checkedImageView: ImageView = view.findViewById(R.id.checkedImageView) as ImageView
        val foundInRow = view.findViewById<LinearLayout>(R.id.foundInRow)
        val foundInTextView = view.findViewById<TextView>(R.id.foundInIndustryTextView)
    }

    class NotFoundViewHolder(view:View): RecyclerView.ViewHolder(view){
        val addNowButton: Button = view.findViewById(R.id.addNowButton)
        val noIndustryImageView: ImageView = view.findViewById(R.id.noInudutryImageView)
    }
}

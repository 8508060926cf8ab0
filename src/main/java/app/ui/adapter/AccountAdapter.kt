/*
 * Shows one row per brand account in a RecyclerView, with a round image, the account name and its
 * sub-industry name. onCreateViewHolder inflates one row layout for every view type.
 * onBindViewHolder picks the image source from the account's profile type, loads it with a
 * signature read from saved strings, fills both texts and attaches a click listener built from
 * this adapter and the bound position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.bumptech.glide.signature.ObjectKey
import app.glide.ImageLoader

class AccountAdapter(context: Context, private val list: ArrayList<UploadBrandDetailsModel>, @JvmField val itemSelectCallback: (position: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_multi_account, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AccountViewHolder

        val account = list[position]
        try {
            // Only the exact string "Business" takes the logo branch; any other value, including
            // null, loads the photo field instead. Both branches use the same placeholder and
            // circle crop.
            val isLocalTaskPage = account.profile_type == "Business"
            // The saved cache key is used as the image signature
            if (isLocalTaskPage) {
                var cacheKey = getStringValue("cache_business_logo");
                // When a key is already stored, it is replaced by the current time in milliseconds
                // and saved back. Each later bind of such a row therefore passes a new ObjectKey
                // signature, and Glide keys its cache on that signature.
                if (cacheKey.length > 0) {
                    cacheKey = System.currentTimeMillis().toString()
                    saveString("cache_business_logo", cacheKey)
                }
                ImageLoader.with(holder.logoImage.context).load(account.logo)
                        .placeholder(R.drawable.placeholder).signature(ObjectKey(cacheKey))
                        .circleCrop()
                        .into(holder.logoImage)
            } else {
                var cacheKey = getStringValue("cache_politician_photo");
                if (cacheKey.length > 0) {
                    cacheKey = System.currentTimeMillis().toString()
                    saveString("cache_politician_photo", cacheKey)
                }
                ImageLoader.with(holder.logoImage.context).load(account.photo)
                        .signature(ObjectKey(cacheKey))
                        .placeholder(R.drawable.placeholder)
                    .circleCrop()
                    .into(holder.logoImage)

            }

            holder.nameText.text = account.name
            holder.industryText.text = account.subIndustryName

        } catch (e: Exception) {
            // Any exception while loading the image or setting the texts is only printed, and the
            // click listener below is still attached.
            e.printStackTrace()
        }

        holder.itemView.setOnClickListener(PositionInvokeListener(this, position))

    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textBusinsessName)
        val logoImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageViewLogo)
        val industryText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textIndustryName)
    }
}

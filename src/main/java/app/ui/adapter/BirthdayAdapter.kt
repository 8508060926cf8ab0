/*
 * Lists customers who have a birthday or an anniversary, one row each, showing a photo or an
 * initial, the name and a formatted date. For each row, onBindViewHolder asks
 * FileDownloader.isBirthday whether to show the birthday icon and date or the anniversary ones. A
 * click reports the row index to callback. isDarkMode is read at bind time, so a change to it
 * affects only rows bound afterwards.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import com.devlomi.circularstatusview.CircularStatusView
import app.birthday.model.BirthdayCustomer
import app.collage.template.download.FileDownloader
import app.glide.ImageLoader

class BirthdayAdapter(private val list: List<BirthdayCustomer>,
                      val callback: (Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BirthdayHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_bday_row,parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BirthdayHolder).apply {
            val customer = list[position]
            // Only the first row shows the "for you" label. Both branches set the visibility
            // because holders are reused across positions.
            if (position == 0){
                forYouText.visibility = View.VISIBLE
            }else{
                forYouText.visibility = View.GONE
            }

            // Every bind sets the ring to a single portion.
            statusView.setPortionsCount(1)

            if(isDarkMode){
                forYouText.setTextColor( ContextCompat.getColor(firstImage.context, R.color.actual_black))
                categoryName.setTextColor( ContextCompat.getColor(firstImage.context, R.color.actual_black))
            }

            // When isBirthday is false for the birthdate, the row is treated as an anniversary and
            // formats customer.anniversary instead.
            if (FileDownloader.isBirthday(customer.birthdate)) {
                birthdayIcon.setImageResource(R.drawable.ic_bday)
                val birthdate = customer.birthdate
                val date = FileDownloader.formatDate(birthdate)
                dateText.text = date
            } else {
                birthdayIcon.setImageResource(R.drawable.ic_anni)
                val anniversary = customer.anniversary
                val date = FileDownloader.formatDate(anniversary)
                dateText.text = date
            }

            val customerPhoto = customer.photo
            // A photo counts as missing when it is null, empty or the literal text "null". In that
            // case the image is hidden and the first character of the name is shown instead; for
            // example, a name starting with "A" shows "A".
            if (customerPhoto != null && customerPhoto.isNotEmpty() && customerPhoto!= "null") {
                defaultImageText.visibility = View.GONE
                firstImage.visibility = View.VISIBLE
                ImageLoader.with(firstImage.context)
                    .loadString(customerPhoto)
                    .placeholder(R.drawable.progress_amimation)
                    .centerCrop()
                    .into(firstImage)
            } else {
                firstImage.visibility = View.GONE
                defaultImageText.text = customer.name[0].toString()
                defaultImageText.visibility = View.VISIBLE
            }


            categoryName.text = customer.name

            // The lambda captures the position at bind time and passes the index, not the
            // customer, so the caller must look up the customer in its own list.
            itemView.setOnClickListener {
                callback(position)
            }
        }

    }

    /**
     * When true, each bind paints the "for you" label and the name with the actual_black colour.
     */
    var isDarkMode: Boolean = false

    class BirthdayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.statusFirstImage)
        val categoryName = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.textCategoryName)
        val statusView = itemView.findViewById<CircularStatusView>(com.alvovan.adbanao.R.id.circularStatusView)
        val defaultImageText= itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtDefaultImage)
        val birthdayIcon= itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageViewIsBday)
        val dateText= itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.dateTextView)
        val forYouText= itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.forYou)
    }
}

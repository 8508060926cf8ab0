/*
 * Shows birthday customers in a RecyclerView, one inflated row per customer with name, contact
 * number and the template's sample image loaded by Glide. Each bind attaches listeners, built from
 * this adapter and the row position, to the row and to its share, download and edit views.
 * updateSampleImage changes the image of the row at selectedPosition and then redraws every row.
 */
package app.birthday.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.adbanao.R
import com.bumptech.glide.Glide

import app.birthday.model.BirthdayCustomer

class CustomerAdapter(
    val customers: List<BirthdayCustomer>,
    val selectionCallback: (eventName: String, data: BirthdayCustomer?) -> Unit
) :
    RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    /**
     * Index of the selected row, or -1 before any row is chosen. updateSampleImage needs it to be
     * a valid index into customers.
     */
    var selectedPosition = -1

    /**
     * Looks up the row's child views once, when the holder is created, so each bind only has to
     * set values.
     */
    class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgCustomerPhoto)
        val nameView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtUserName)
        val mobileView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtMobileNo)
        val shareLayout: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.linearWpShare)
        val downloadView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgDownloadCard)
        val editView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgEditCard)
    }

    override fun getItemCount() = customers.size

    // replaces the sample image of the selected customer's template
    fun updateSampleImage(sampleImage: String) {
        Log.e("changesampleimage","sampleimage ${selectedPosition} ${customers[selectedPosition].template?.sample_image}")
        // The template is changed in place, so the new image shows on the next bind. If the
        // template is null, nothing changes but the list is still redrawn.
        customers[selectedPosition].template?.sample_image = sampleImage
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customers[position]
        holder.nameView.text = customer.name
        holder.mobileView.text = customer.contactNumber
        Log.e("changesampleimage","sampleimage ${customer.id} ${customer.template?.sample_image} ")
        Glide.with(holder.photoView.context).load(customer.template?.sample_image)
            .into(holder.photoView)
        Log.e("Adapter", "count " + customers.size)
        // These listeners hold the position from this bind. Because notifyDataSetChanged rebinds
        // every row, they are replaced whenever the list is redrawn.
        holder.itemView.setOnClickListener(SelectClickListener(this, position))
        holder.shareLayout.setOnClickListener(ShareClickListener(this, position))
        holder.downloadView.setOnClickListener(DownloadClickListener(this, position))
        holder.editView.setOnClickListener(EditClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        return CustomerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.birthday_home_row, parent, false)
        )
    }

}

/*
 * Lists testimonials with a name, a details line, a video thumbnail and a view-PDF button. The
 * whole row and the button each get their own listener: one is built from this adapter and the
 * position, the other from the holder. Sample PDF addresses are read from remote config when the
 * adapter is created, and they pair by index with fixed file names.
 */
package app.evritia.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.RemoteConfigHelper
import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel
import com.adbanao.R
import com.bumptech.glide.Glide

class TestimonialAdapter(
    val testimonials: List<TestimonialModel>,
    val onSampleSelect: (pdfLink: String, pdfName: String) -> Unit
) :
    RecyclerView.Adapter<TestimonialAdapter.TestimonialViewHolder>() {

    /**
     * Read once, at construction, from five keys, so later remote config changes reach this list
     * only if it is reassigned.
     */
    var sampleUrls: ArrayList<String> = with(RemoteConfigHelper) {
        arrayListOf(
            remoteConfig.getString("digi_card_sample1"),
            remoteConfig.getString("digi_card_sample2"),
            remoteConfig.getString("digi_card_sample3"),
            remoteConfig.getString("multi_digi_card_sample1"),
            remoteConfig.getString("multi_digi_card_sample2")
        )

    }

    /**
     * Entry i names the file for sampleUrls[i], matching the link and name pair that
     * onSampleSelect takes, so both lists must keep the same length and order.
     */
    var sampleFileNames: ArrayList<String> = arrayListOf(
        "Sample1.pdf",
        "Sample2.pdf",
        "Sample3.pdf",
        "MultiPageSample1.pdf",
        "MultiPageSample2.pdf"
    )

    class TestimonialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageTestimonials)
        val titleView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textTitle)
        val textShortDetails: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textShortDetails)
        val viewPdfButton: Button = itemView.findViewById(com.alvovan.adbanao.R.id.buttonViewPDF)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TestimonialViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_evritia_testimonial, parent, false)
        )

    override fun onBindViewHolder(holder: TestimonialViewHolder, position: Int) {
        // The thumbnail path comes from the video URL's v query parameter: a URL carrying v=abc123
        // loads vi/abc123/mqdefault.jpg from the thumbnail host.
        val item = testimonials[position]
        holder.titleView.text = item.name
        holder.textShortDetails.text = item.otherDetails
        // The picture is the thumbnail of the testimonial's YouTube video, as in the pro page's list.
        Glide.with(holder.imageView.context)
            .load("https://img.youtube.com/vi/${Uri.parse(item.videoUrl).getQueryParameter("v")}/mqdefault.jpg")
            .placeholder(R.drawable.progress_amimation)
            .into(holder.imageView)
        holder.itemView.setOnClickListener(SampleClickListener(this, position))
        // Unlike the row's listener, which gets a fixed position, the button's listener is built
        // from the holder itself.
        holder.viewPdfButton.setOnClickListener(HolderClickListener(holder))
    }

    override fun getItemCount() = testimonials.size
}

/*
 * Shows TestimonialData items as cards with an image, a title, an industry line and a review text.
 * onCreateViewHolder inflates the testimonial layout, and the holder looks up its four views once.
 * onBindViewHolder fills those views from the item at the bound position and forwards a tapped
 * item to selectCallback.
 */
package app.evritia.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.neev.model.TestimonialData
import com.adbanao.R

class TestimonialAdapter(
    val items: ArrayList<TestimonialData>,
    val selectCallback: (TestimonialData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TestimonialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgTestimonial)
        val nameView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.personaNameTextView)
        val industryView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.industryNameTextView)
        val reviewView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.textViewReview)

        init {
            itemView.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.viewCardButton)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val testimonialHolder = holder as TestimonialViewHolder
        // The listener reads items[position] when tapped, using the position from this bind, and
        // it is replaced on every rebind.
        testimonialHolder.itemView.setOnClickListener {
            selectCallback(items[position])
        }
        val item = items[position]
        testimonialHolder.nameView.text = item.title
        testimonialHolder.industryView.text = item.industry
        testimonialHolder.reviewView.text = item.description

        // The chain loads item.image into the image view and shows the placeholder drawable until
        // it arrives, starting from the image view's own context.
        app.glide.ImageLoader.with(testimonialHolder.imageView.context)
            .load(item.image)
            .placeholder(R.drawable.placeholder)
            .into(testimonialHolder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestimonialViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_evritia_testimonials, parent, false)
        )
    }
}

/*
 * Shows a list of Animation entries as selectable cards and reports taps back through two
 * callbacks. selectedPosition holds the single highlighted row, and each tap updates it and
 * rebinds only the old and new rows so the highlight moves. An entry named "default" acts as the
 * "Original" choice: its card content is hidden, and tapping it clears the selection and calls
 * onOriginalClick instead of onItemSelected.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.Animation
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class AnimationAdapter(
    val animations: List<Animation>,  // List of Animation objects
    @JvmField val onOriginalClick: () -> Unit,  // Lambda for the "Original" click
    @JvmField val onItemSelected: (Animation?) -> Unit  // Pass the selected Animation
) : RecyclerView.Adapter<AnimationAdapter.AnimationViewHolder>() {

    /**
     * Adapter index of the highlighted row; -1 means no row is highlighted, which is the starting
     * state and the state after the "default" entry is tapped.
     */
    @JvmField
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.animation_item, parent, false)
        return AnimationViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        if (selectedPosition == position){
            holder.background.setBackgroundResource(R.drawable.border_yellow_semi_fill_rect)
        }else{
            holder.background.setBackgroundResource(R.drawable.white_round_corner)
        }
        if (animations[position].isNew){
            holder.newBadge.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so cards with and without the
            // badge keep the same layout.
            holder.newBadge.visibility = View.INVISIBLE
        }
        if (animations[position].animationName=="default") {
            holder.itemContainer.visibility = View.GONE
            holder.itemView.setOnClickListener{
                val previousPosition = selectedPosition
                selectedPosition=-1
                notifyItemChanged(previousPosition)
                onOriginalClick()
            }
        }
        else {
            holder.itemView.setOnClickListener {
                val previousPosition = selectedPosition
                // Example: with row 2 highlighted, tapping row 5 stores 5, then rebinding row 2
                // gives it the white background and rebinding row 5 gives it the yellow one.
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(position)
                onItemSelected(animations[position])
            }
            holder.itemContainer.visibility = View.VISIBLE
            holder.image.setImageResource(animations[position].animationImage)
            holder.nameText.text = animations[position].animationName
        }
    }

    override fun getItemCount(): Int {
        return animations.size
    }

    class AnimationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imageView)
        val background: RelativeLayout = itemView.findViewById(R.id.relativeAnimation)
        val newBadge: LottieAnimationView = itemView.findViewById(R.id.lottieAnimatedNew)
        val itemContainer: LinearLayout = itemView.findViewById(R.id.linearAnimation)
        val nameText:TextView= itemView.findViewById(R.id.txtAnimation)

    }
}

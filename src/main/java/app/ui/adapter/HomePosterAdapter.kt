/*
 * Displays poster samples in RecyclerView rows, sizing each image from the model's aspect ratio
 * before loading it through ImageLoader. Row taps and delete taps go to listener objects built
 * with the adapter and the position, and the showEdit flag decides whether the option controls
 * appear. Video and audio badges come from each poster's fields, and the bookmark view is hidden
 * on every row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.glide.ImageLoader

class HomePosterAdapter(
    var context: Context,
    var posters: List<SortTemplateModel>,
    val showEdit: Boolean,
    val callback: HomePosterActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface HomePosterActionListener {
        fun onPosterEdit(poster: SortTemplateModel)
        fun onPosterDelete(poster: SortTemplateModel)
    }

    override fun getItemCount(): Int {
        return posters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is HomePosterViewHolder->{

                // The cast requires the image to sit directly in a ConstraintLayout. A ratio
                // prefixed with "H," makes ConstraintLayout derive the height from the width; a
                // value such as "4:5" becomes "H,4:5". Assigning layoutParams back makes the view
                // apply the change.
                val params = holder.posterImage.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio="H," + posters[position].aspectRatio
                holder.posterImage.layoutParams = params

                ImageLoader.with(context).loadString(posters[position].sampleImage).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.posterImage)

                holder.posterContainer.setOnClickListener(ListItemClickListener(this,position))
                holder.deleteView.setOnClickListener(ItemSelectClick(this,position))

                holder.optionControl.visibility = if(showEdit) VISIBLE else GONE

                // isVideo is compared as text, so only "true" shows the video badge and null or
                // any other string hides it; the audio badge shows whenever audio is non-null.
                holder.videoIndicator.visibility = if(posters[position].isVideo?.equals("true") == true) VISIBLE else GONE
                holder.audioView.visibility = if(posters[position].audio==null) GONE else VISIBLE
                holder.bookmarkView.visibility = GONE
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomePosterViewHolder(
            LayoutInflater.from(group.context).inflate(
                R.layout.adapter_home_poster,
                group,
                false
            )
        )
    }

    class HomePosterViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val posterImage = view.findViewById<ImageView>(R.id.iv_posterImage)

        init {
            // the edit icon is looked up but not kept
            view.findViewById<ImageView>(R.id.iv_posterEdit)
        }

        val deleteView = view.findViewById<ImageView>(R.id.deleteView)
        val bookmarkView = view.findViewById<RelativeLayout>(R.id.bookmarkView)
        val posterContainer = view.findViewById<RelativeLayout>(R.id.rl_main_home_poster)
        val optionControl = view.findViewById<RelativeLayout>(R.id.optionControl)
        val videoIndicator = view.findViewById<RelativeLayout>(R.id.videoIndicatorView)
        val audioView = view.findViewById<RelativeLayout>(R.id.audioView)
    }
}

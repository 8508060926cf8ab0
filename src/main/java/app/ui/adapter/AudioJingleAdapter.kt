/*
 * Shows a list of audio jingles, each row with a cover image, title, language, a duration and a
 * play/pause sample control. A row is drawn in its playing style only when its position equals
 * selectedPosition. Callers set that field and rebind the rows, because this adapter never changes
 * it itself. Tapping either the row or its sample control hands the bound item and its position to
 * itemSelectCallback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.CustomAudioJingleData
import com.adbanao.R
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat

class AudioJingleAdapter(
    private val context: Context,
    private val layoutId: Int,
    @JvmField val audioList: List<CustomAudioJingleData>,
    @JvmField val itemSelectCallback: (CustomAudioJingleData, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the row drawn in its pause state; -1 matches no position, so every row shows the
     * play state.
     */
    @JvmField
    var selectedPosition = -1 // Initially, no item is selected.

    class AudioJingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iamgeView)
        val titleView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.titleTextView)
        val timeView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.timeTextView)
        val languageView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtLanguage)
        val playPauseView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.playPauseButton)
        val playSampleText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txt_play_sample)
        val playSampleLayout: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.linear_play_sample)
    }

    override fun getItemCount(): Int {
        return audioList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return AudioJingleViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AudioJingleViewHolder

        // Both branches set text, icon and background, so a recycled view never keeps the other
        // state's look.
        if (selectedPosition == position) {
            viewHolder.playSampleText.text = context.resources.getString(R.string.pause_sample)
            viewHolder.playPauseView.setImageResource(R.drawable.exo_icon_pause)
            viewHolder.playSampleLayout.setBackgroundResource(R.drawable.yellow_border_rectangel)
        } else {
            viewHolder.playSampleText.text = context.resources.getString(R.string.play_sample)
            viewHolder.playPauseView.setImageResource(R.drawable.exo_icon_play)
            viewHolder.playSampleLayout.setBackgroundResource(R.drawable.grey_round_fill)
        }

        val audioInfo = audioList[position]
        viewHolder.languageView.text = "Language: " + audioInfo.languageCode

        // Clearing on a null image cancels any pending load and empties the view, so a recycled
        // row does not show the previous item's picture.
        if (audioInfo.audioImg != null)
            Glide.with(viewHolder.imageView.context)
                .load(audioInfo.audioImg)
                .into(viewHolder.imageView)
        else
            Glide.with(viewHolder.imageView.context).clear(viewHolder.imageView)

        viewHolder.titleView.text = audioInfo.audioName
        // Divides audioTiming by 60 and shows at most two decimals, always rounding up: 90 becomes
        // "1.5", 100 (1.666…) becomes "1.67", and a null timing gives an empty string.
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING

        // If the conversion or the formatting throws, the stack trace is printed and the time text
        // is left as it was.
        try {
            viewHolder.timeView.text = audioInfo.audioTiming?.let { df.format(it.toDouble() / 60.0f) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The position is captured at bind time, so the callback receives the index this row had
        // when it was last bound.
        viewHolder.itemView.setOnClickListener {
            itemSelectCallback(audioInfo, position)
        }

        viewHolder.playSampleLayout.setOnClickListener {
            itemSelectCallback(audioInfo, position)
        }

    }

}

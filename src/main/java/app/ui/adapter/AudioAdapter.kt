/*
 * Lists audio clips in RecyclerView rows with artwork, a title, an optional length and a
 * play-sample control, and reports each user action through the itemSelectCallback lambda. The
 * single selectedPosition field records which row's sample is playing. Both click handlers change
 * it, call notifyDataSetChanged so every row redraws from it, and then report to the callback with
 * one of the companion STATE values. The caller supplies the row layout through itemLayoutRes, so
 * that layout must contain every id AudioViewHolder looks up.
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

import com.alvovan.adbanao.model.AudioMetaData
import com.adbanao.R
import com.bumptech.glide.Glide

import java.math.RoundingMode
import java.text.DecimalFormat

class AudioAdapter(
    private val context: Context,
    private val itemLayoutRes: Int,
    @JvmField val audioList: List<AudioMetaData>,
    private val showDuration:Boolean,
    @JvmField val itemSelectCallback: (audioPath: String, state: Int, audioUrl:String?,audioName:String?) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /** States handed to itemSelectCallback: play the sample, stop it, choose the clip. */
        const val STATE_PLAY = 1
        const val STATE_STOP = 2
        const val STATE_SELECT = 3
    }

    /**
     * Index of the row whose sample is playing, or -1 when none; binding gives the pause look only
     * to this row.
     */
    @JvmField
    var selectedPosition = -1

    override fun getItemCount(): Int {
       return audioList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is AudioViewHolder->{

                if(selectedPosition==position) {
                    holder.playSampleText.text =
                        context.resources.getString(R.string.pause_sample)
                    holder.playPauseIcon.setImageResource(R.drawable.exo_icon_pause)
                    holder.playSampleLayout.setBackgroundResource(R.drawable.yellow_border_rectangel)
                }
                else {
                    holder.playSampleText.text =
                        context.resources.getString(R.string.play_sample)
                    holder.playPauseIcon.setImageResource(R.drawable.exo_icon_play)
                    holder.playSampleLayout.setBackgroundResource(R.drawable.grey_round_fill)
                }

                val audioData = audioList[position]

                // Clearing Glide when the image is null keeps a recycled holder from showing the
                // previous row's artwork or finishing its pending load.
                if (audioData.audioImage != null)
                    Glide.with(holder.audioImage.context).load(audioData.audioImage).into(holder.audioImage)
                else
                    Glide.with(holder.audioImage.context).clear(holder.audioImage)

                holder.nameText.text = audioData.audioName

                // audioTime is divided by 60 and shown with at most two decimals, rounded up. For
                // example, 125 gives 2.0833..., which CEILING turns into 2.09, and 120 gives 2.
                // Any exception from the conversion is caught and printed, so the rest of the
                // binding still runs.
                try {
                    if (audioData.audioTime != null && showDuration) {
                        holder.timeText.visibility = View.VISIBLE
                        val df = DecimalFormat("#.##")
                        df.roundingMode = RoundingMode.CEILING
                        holder.timeText.text = df.format(audioData.audioTime!!.toDouble() / 60.0F)
                    } else {
                        holder.timeText.text = ""
                        holder.timeText.visibility = View.GONE
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                }

                // Tapping a row stops any sample that is playing and clears the selection.
                // The full refresh redraws the previously selected row as well. This path
                // passes an empty path and state 3: the clip is chosen.
                holder.itemView.setOnClickListener {
                    // The range check skips the stop report when nothing is playing (-1) or when
                    // the stored index no longer fits the list.
                    if (selectedPosition in audioList.indices) {
                        val playing = audioList[selectedPosition]
                        itemSelectCallback(playing.audioFile, STATE_STOP, playing.audioFile, playing.audioName)
                    }
                    selectedPosition = -1
                    notifyDataSetChanged()
                    itemSelectCallback(
                        "",
                        STATE_SELECT,
                        audioData.audioFile,
                        audioData.audioName
                    )
                }

                // Passes the audio URL for playback: state 1 when the row becomes the selected
                // one (play it), state 2 when it is tapped again (stop).
                holder.playSampleLayout.setOnClickListener {
                    // The position captured here comes from this bind; notifyDataSetChanged
                    // rebinds every row, so the handlers are rebuilt with current positions.
                    selectedPosition = if(selectedPosition == position)
                        -1 else position
                    notifyDataSetChanged()
                    itemSelectCallback(
                        audioData.audioFile,
                        if (selectedPosition == position) STATE_PLAY else STATE_STOP,
                        audioData.audioFile,
                        audioData.audioName
                    )
                }
            }
        }
    }

    /**
     * Inflates the caller's layout for each row; viewType is not read, so all rows share one
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
        return AudioViewHolder(view)
    }

    /**
     * Ids come from com.alvovan.adbanao.R, not the com.adbanao.R used for layouts and drawables.
     */
    class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val audioImage = view.findViewById<ImageView>(com.alvovan.adbanao.R.id.iamgeView)
        val nameText = view.findViewById<TextView>(com.alvovan.adbanao.R.id.titleTextView)
        val timeText = view.findViewById<TextView>(com.alvovan.adbanao.R.id.timeTextView)
        val playPauseIcon = view.findViewById<ImageView>(com.alvovan.adbanao.R.id.playPauseButton)
        val playSampleText = view.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_play_sample)
        val playSampleLayout = view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linear_play_sample)
    }
}

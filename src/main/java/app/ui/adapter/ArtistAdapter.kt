/*
 * Binds a list of artist models into RecyclerView rows, each with a name, a profile image loaded
 * through ImageLoader, a select marker, a play-sample control and an optional premium badge. How a
 * row looks depends on two index fields, selectedPosition and sampleSelectedPosition, and on each
 * model's isSamplePlaying flag. Binding only reads these, so whoever changes them must also ask
 * the adapter to rebind the affected rows. Taps go to listener objects built with the adapter and
 * the row position, or with the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.model.AudioArtistModel
import com.adbanao.R
import app.glide.ImageLoader

   /**
    * The click listeners keep the position from bind time, so when the artists list changes the
    * adapter must be notified so rows rebind with fresh positions.
    */
   open class ArtistAdapter(
    var context: Context,
    @JvmField var multiSelect: Boolean,
    @JvmField var artists: List<AudioArtistModel>,
    var showPremium: Boolean,
    @JvmField val callback: ArtistSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the selected artist, or -1 for none; -1 matches no row, so with it every row gets
     * the unselected frame and icon.
     */
    @JvmField var selectedPosition = -1
    /**
     * Index of the row whose sample control is active, or -1 for none. Only that row reads
     * isSamplePlaying; every other row is drawn in the play state.
     */
    @JvmField var sampleSelectedPosition = -1

    init {
        val uiMode=context.resources.configuration.uiMode
    }

    override fun getItemCount(): Int {
        return artists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ArtistViewHolder->{

                // The badge is written only when showPremium is true, and isFree is compared as
                // text: exactly "false" shows it, and null or any other value hides it.
                if (showPremium) {
                    if (artists[position].isFree == "false")
                        holder.premiumLayout.visibility = VISIBLE
                    else
                        holder.premiumLayout.visibility = GONE
                }

                // Frame background and select icon are set in both branches, because a recycled
                // holder may still carry another row's look.
                if(selectedPosition == position){
                    holder.artistFrame.setBackgroundResource(R.drawable.artist_background_selected_shape)
                    holder.selectIcon.setImageResource(R.drawable.ic_selected_artist)
                }else{
                    holder.artistFrame.setBackgroundResource(R.drawable.artist_background_shape)
                    holder.selectIcon.setImageResource(R.drawable.ic_unselect_artist)
                }

                if(sampleSelectedPosition == position){
                    // Here sampleSelectedPosition equals position, so this reads the bound row's
                    // own flag: true gives the pause text, icon and yellow border, false the play
                    // look.
                    if(artists[sampleSelectedPosition].isSamplePlaying){
                        holder.playSampleText.text = context.resources.getString(R.string.pause_sample)
                        holder.playIcon.setImageResource(R.drawable.exo_icon_pause)
                        holder.playSampleLayout.setBackgroundResource(R.drawable.yellow_border_rectangel)
                    }
                    else {
                        holder.playSampleText.text = context.resources.getString(R.string.play_sample)
                        holder.playIcon.setImageResource(R.drawable.exo_icon_play)
                        holder.playSampleLayout.setBackgroundResource(R.drawable.grey_round_fill)
                    }
                }else{
                    holder.playIcon.setImageResource(R.drawable.exo_icon_play)
                    holder.playSampleText.text = context.resources.getString(R.string.play_sample)
                    holder.playSampleLayout.setBackgroundResource(R.drawable.grey_round_fill)
                }

                holder.artistFrame.setOnClickListener(ItemClickPlayListener(this,position))
                holder.selectIcon.setOnClickListener(HolderPerformClickListener(holder))
                holder.playSampleLayout.setOnClickListener(SamplePlayClickListener(this,position))

                // Name and image are set on every bind, and a failed image load shows the
                // placeholder drawable.
                holder.nameText.text = artists[position].artist_name
                ImageLoader.with(context).loadString(artists[position].artist_image).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.profileImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArtistViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_artist_item,
                parent,
                false
            )
        )
    }

    /**
     * Ids come from com.alvovan.adbanao.R, not the com.adbanao.R used for layouts and drawables.
     */
    class ArtistViewHolder(view: View):RecyclerView.ViewHolder(view) {
        @JvmField val artistFrame: FrameLayout = view.findViewById<FrameLayout>(com.alvovan.adbanao.R.id.frame_artist)
        val selectIcon = view.findViewById<ImageView>(com.alvovan.adbanao.R.id.image_select_artist)
        val profileImage = view.findViewById<ImageView>(com.alvovan.adbanao.R.id.image_artist_profile)
        val nameText = view.findViewById<TextView>(com.alvovan.adbanao.R.id.text_artist_name)
        val playSampleLayout = view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linear_play_sample)
        val playIcon = view.findViewById<ImageView>(com.alvovan.adbanao.R.id.image_view_play_sample)
        val playSampleText = view.findViewById<TextView>(com.alvovan.adbanao.R.id.txt_play_sample)
        val findConstraintSelectArtist = view.findViewById<ConstraintLayout>(com.alvovan.adbanao.R.id.constraint_select_artist)
        val premiumLayout = view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linear_premium)
    }

    interface ArtistSelectListener{
        fun onArtistSelected(artist: AudioArtistModel,shouldSelect:Boolean,isPremium:Boolean)
    }
}

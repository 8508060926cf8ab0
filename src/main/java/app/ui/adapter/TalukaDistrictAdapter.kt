/*
 * Shows taluka and district entries as a list in which the row at selectedPosition is highlighted.
 * Each row gets a FilterSelectClickListener built from this adapter and the row's position. The
 * onItemClick function is kept as a field; the code here does not call it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.TalukaDistrict
import com.adbanao.R

class TalukaDistrictAdapter(
    var talukaDistricts: MutableList<TalukaDistrict>,
    var showDistrict: Boolean,
    val onItemClick: (TalukaDistrict) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A tap on a row sets it (FilterSelectClickListener) and rebinds all rows.
     */
    @JvmField var selectedPosition = -1
    override fun getItemCount(): Int = talukaDistricts.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_city_selection, parent, false)
        return TalukaViewHolder(view)
    }

    class TalukaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtCityName)
        val container: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.relativeCitySelection)

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val talukaViewHolder = holder as TalukaViewHolder
        // With showDistrict on, a row reads like Haveli (Pune): taluka, then district in brackets.
        // With it off, only the district name is shown.
        talukaViewHolder.nameText.text = if (showDistrict)
            talukaDistricts[position].getTalukaName() + " (" + talukaDistricts[position].getDistrictName() + ")"
        else talukaDistricts[position].getDistrictName()

        // Both branches set the text and background colours, so a recycled row never keeps a
        // highlight from an earlier position. A value of -1 matches no row, leaving all rows
        // unselected.
        if (selectedPosition == position) {
            talukaViewHolder.nameText.setTextColor(
                ContextCompat.getColor(
                    talukaViewHolder.nameText.context, R.color.actual_black
                )
            )
            talukaViewHolder.container.setBackgroundColor(
                ContextCompat.getColor(
                    talukaViewHolder.nameText.context, R.color.too_light_yellow
                )
            )
        } else {
            talukaViewHolder.nameText.setTextColor(
                ContextCompat.getColor(
                    talukaViewHolder.nameText.context, R.color.black60
                )
            )
            talukaViewHolder.container.setBackgroundColor(
                ContextCompat.getColor(
                    talukaViewHolder.nameText.context, R.color.black
                )
            )
        }

        // The listener gets the position as bound, not a live adapter position.
        talukaViewHolder.container.setOnClickListener(FilterSelectClickListener(this, position))

    }
}

/*
 * Lists CityInfo entries as tappable rows showing a place name, its enclosing area in brackets,
 * and the state. A tapped entry is reported through the onCityClick function. One layout and one
 * holder type serve every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.CityInfo
import com.adbanao.R

class CityDisplayAdapter(
    val cityList: MutableList<CityInfo>,
    val onCityClick: (CityInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = cityList.size


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_city_display, parent, false)
        return CityViewHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cityViewHolder = holder as CityViewHolder
        val userCity = cityList[position]
        // A non-empty subLocality becomes the main name with talukaName in brackets; otherwise
        // talukaName leads with cityName in brackets. For example, subLocality andheri with
        // talukaName mumbai shows Andheri and (Mumbai). A null bracketed part leaves that line
        // blank.
        if (userCity.subLocality != null && userCity.subLocality != "") {
            cityViewHolder.talukaName.text = userCity.subLocality?.capitalize()
            cityViewHolder.districtName.text = if (userCity.talukaName != null)
                "(${userCity.talukaName?.capitalize()})" else ""
        } else {
            cityViewHolder.talukaName.text = userCity.talukaName?.capitalize()
            cityViewHolder.districtName.text = if (userCity.cityName != null)
                "(${userCity.cityName?.capitalize()})" else ""
        }

        cityViewHolder.stateName.text = if (userCity.stateName != null)
            "in ${userCity.stateName?.capitalize()}" else ""

        // The click reads cityList at the position captured during binding, so if the list changes
        // without a rebind it may return a different entry.
        cityViewHolder.itemView.setOnClickListener {
            onCityClick(cityList[position])
        }
    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val talukaName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.talukaName)
        val districtName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.districtName)
        val stateName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.stateName)

    }
}

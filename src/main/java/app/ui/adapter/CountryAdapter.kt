/*
 * Binds country rows from a list that the filter swaps: performFiltering builds a subset of
 * allCountries, publishResults stores it in countries and redraws, and each bind reads countries,
 * so row positions refer to the filtered list. Each row shows a flag string built from the region
 * code.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.CountryModel
import com.adbanao.R

/**
 * Lists the countries of the picker (flag, name and dial code); the filter keeps the countries
 * whose name or dial code contains the query. A tap hands code, name and flag to onCountrySelect.
 */
class CountryAdapter(
    val context: Context,
    private val allCountries: List<CountryModel>,
    @JvmField val onCountrySelect: (String, String, String) -> Unit
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>(), Filterable {

    /**
     * Starts as the full list itself; only publishResults replaces it, and allCountries is not
     * changed here.
     */
    @JvmField var countries: List<CountryModel> = allCountries

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.adapter_country, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.searchInput.text = flagOf(country.regionCode)
        holder.countryName.text = country.countryName
        holder.countryCode.text = "+${country.countryCode}"
        // A new listener per bind carries this position; after filtering, notifyDataSetChanged
        // rebinds rows so the positions match the new countries.
        holder.itemView.setOnClickListener(CountrySelectClickListener(this, position, holder))
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query becomes empty, and an empty query returns every country.
            val query = constraint?.toString()?.trim() ?: ""
            val found = if (query.isEmpty()) allCountries else allCountries.filter {
                // Name matching ignores case and the dial code match does not; a null name or code
                // never matches.
                it.countryName?.contains(query, true) == true || it.countryCode?.contains(query) == true
            }
            return FilterResults().apply { values = found }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results fall back to the full list.
            countries = results?.values as List<CountryModel>? ?: allCountries
            notifyDataSetChanged()
        }
    }

    private fun flagOf(regionCode: String): String {
        // Each upper-cased letter is moved onto a base code point by its distance from 'A', so
        // "us" gives base+20 then base+18; anything not exactly two characters long gives an empty
        // string.
        val code = regionCode.uppercase()
        if (code.length != 2) return ""
        return String(Character.toChars(0x1F1E6 + code[0].code - 'A'.code)) +
            String(Character.toChars(0x1F1E6 + code[1].code - 'A'.code))
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val searchInput: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.tv_countryImage)
        val countryName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.tv_countryName)
        val countryCode: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.tv_countryCode)
    }
}

/*
 * Row click listener that reports the country at its position to the adapter's onCountrySelect
 * callback, along with the search box's current text.
 */
package app.ui.adapter;

import android.view.View;

import java.util.Objects;

public final class CountrySelectClickListener implements View.OnClickListener {
    public final CountryAdapter owner;
    public final int position;
    public final CountryAdapter.CountryViewHolder holder;

    @Override
    public final void onClick(View view) {
        String countryCode = owner.countries.get(position).getCountryCode();
        // Both code and name must be non-null. A null makes requireNonNull throw
        // NullPointerException before the callback runs, so a half-filled selection is never
        // reported.
        Objects.requireNonNull(countryCode);
        String countryName = owner.countries.get(position).getCountryName();
        Objects.requireNonNull(countryName);
        owner.onCountrySelect.invoke(
                countryCode,
                countryName,
                holder.searchInput.getText().toString()
        );
    }

    public CountrySelectClickListener(CountryAdapter owner, int position, CountryAdapter.CountryViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}

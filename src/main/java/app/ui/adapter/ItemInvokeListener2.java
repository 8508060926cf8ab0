/*
 * Handles a tap on a CityDisplayAdapter row by reading the city at the captured index from
 * getCityList() and passing it to onCityClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemInvokeListener2 implements View.OnClickListener {
    public final CityDisplayAdapter adapter;
    public final int position;

    public ItemInvokeListener2(CityDisplayAdapter cityDisplayAdapter, int position) {
        this.adapter = cityDisplayAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnCityClick().invoke(this.adapter.getCityList().get(this.position));
    }
}

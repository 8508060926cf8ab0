package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.Brands;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * Click listener for a BrandAdapter item that handles the click event on a brand within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a BrandAdapter and a position.
 * When the brand is clicked, it updates the selectedPosition of the adapter to the clicked position
 * and calls the onFollowClick callback with the item at the clicked position and a boolean value
 * indicating whether the item is not in the followedBrands list of the adapter.
 *
 * @param adapter The BrandAdapter associated with the listener
 * @param position The position of the brand that is associated with the clicked item
 */
public final class BrandSelectListener implements View.OnClickListener {
    public final BrandAdapter adapter;
    public final int position;

    public BrandSelectListener(BrandAdapter brandAdapter, int position) {
        this.adapter = brandAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selection is updated and the list refreshed before the callback runs, so both happen
        // even if a step below throws.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        Function2 onFollowClick = adapter.onActionButtonClick;
        Object brand = adapter.list.get(position);
        List<Brands> followedBrands = Objects.requireNonNull(adapter.followedBrands);
        // The second argument is true when the clicked brand is absent from followedBrands, using
        // the brands' equals. A null followedBrands throws on the line above.
        onFollowClick.invoke(brand, !followedBrands.contains(adapter.list.get(position)));
    }
}

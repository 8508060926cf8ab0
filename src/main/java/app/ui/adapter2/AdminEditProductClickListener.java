/*
 * On a click, logs, then sends the adapter's callback the tag "front" with the list item at the
 * bound position.
 */
package app.ui.adapter2;

import android.util.Log;
import android.view.View;

public final class AdminEditProductClickListener implements View.OnClickListener {
    public final AdminProductAdapter adapter;
    public final int position;

    public AdminEditProductClickListener(AdminProductAdapter adminProductAdapter, int position) {
        this.adapter = adminProductAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdminProductAdapter adapter = this.adapter;
        Log.e("AdminMerchandiseProduct", "go to editActivity onclick");
        // The item is looked up at click time, so it is whatever now sits at the stored index.
        adapter.getCallback().invoke("front", adapter.getList().get(position));
    }
}

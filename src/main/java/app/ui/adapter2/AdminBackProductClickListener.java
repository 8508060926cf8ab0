/*
 * On a click, logs, then sends the adapter's callback the tag "back" with the list item at the
 * bound position.
 */
package app.ui.adapter2;

import android.util.Log;
import android.view.View;

public final class AdminBackProductClickListener implements View.OnClickListener {
    public final AdminProductAdapter adapter;
    public final int position;

    public AdminBackProductClickListener(AdminProductAdapter adminProductAdapter, int position) {
        this.adapter = adminProductAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdminProductAdapter adapter = this.adapter;
        Log.e("AdminMerchandiseProduct", "go to editActivity onclick");
        // The position is fixed at construction and must still index the list when clicked.
        adapter.getCallback().invoke("back", adapter.getList().get(position));
    }
}

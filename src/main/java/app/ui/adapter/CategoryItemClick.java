/*
 * Click listener that, when clicked, looks up the graphics detail at its bound position in the
 * adapter's current list and passes it to the adapter's onItemClick function.
 */
package app.ui.adapter;

import android.view.View;

public final class CategoryItemClick implements View.OnClickListener {
    public final GraphicsDetailsAdapter adapter;
    public final int position;

    public CategoryItemClick(GraphicsDetailsAdapter graphicsDetailsAdapter, int position) {
        this.adapter = graphicsDetailsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The lookup runs at click time, so a list that has shrunk below the bound position makes
        // get throw.
        this.adapter.getOnItemClick().invoke(this.adapter.getGraphicsDetails().get(this.position));
    }
}

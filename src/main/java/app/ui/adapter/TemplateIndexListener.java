package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Click listener for a SortTemplateAdapter item that handles the click event on a template within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a SortTemplateAdapter, a SortTemplateModel instance, and a position.
 * When the item is clicked, it calls the onPosterClick callback of the SortTemplateAdapter with the template and position as arguments.
 *
 * @param adapter The SortTemplateAdapter associated with the listener
 * @param template The SortTemplateModel instance that is the data source for the clicked item
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class TemplateIndexListener implements View.OnClickListener {
    public final SortTemplateAdapter adapter;
    public final SortTemplateModel template;
    public final int position;

    public TemplateIndexListener(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel, int position) {
        this.adapter = sortTemplateAdapter;
        this.template = sortTemplateModel;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes both the template bound at creation and the position. The template is not looked
        // up by position, so the two may disagree if the list changed after binding.
        adapter.callback.onPosterClick(template, position);
    }
}

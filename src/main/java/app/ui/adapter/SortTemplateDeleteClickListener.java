package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Click listener for a SortTemplateAdapter item that handles the click event on a template within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a SortTemplateAdapter and a SortTemplateModel instance.
 * When the item is clicked, it calls the onDeleteClick callback of the SortTemplateAdapter with the template as an argument.
 *
 * @param adapter The SortTemplateAdapter associated with the listener
 * @param template The SortTemplateModel instance that is the data source for the clicked item
 */
public final class SortTemplateDeleteClickListener implements View.OnClickListener {
    public final SortTemplateAdapter adapter;
    public final SortTemplateModel template;

    public SortTemplateDeleteClickListener(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        this.adapter = sortTemplateAdapter;
        this.template = sortTemplateModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the model bound when the listener was created, with no index into the adapter's
        // list. Changes to the list after binding do not change which object is passed.
        adapter.callback.onDeleteClick(template);
    }
}

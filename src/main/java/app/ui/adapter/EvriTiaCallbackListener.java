package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.MyEvriTiaListModel;

/**
 * Click listener for a EvriTiaAdapter item that handles the click event on the edit button of a EvriTia within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a EvriTiaCallback and a MyEvriTiaListModel instance.
 * When the edit button is clicked, it calls the onEditClick callback of the EvriTiaCallback instance with the MyEvriTiaListModel instance as an argument.
 *
 * @param callback The EvriTiaCallback instance associated with the listener
 * @param evriTia The MyEvriTiaListModel instance associated with the clicked item
 */
public final class EvriTiaCallbackListener implements View.OnClickListener {
    public final EvriTiaAdapter.EvriTiaCallback callback;
    public final MyEvriTiaListModel evriTia;

    public EvriTiaCallbackListener(EvriTiaAdapter.EvriTiaCallback evriTiaCallback, MyEvriTiaListModel myEvriTiaListModel) {
        this.callback = evriTiaCallback;
        this.evriTia = myEvriTiaListModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The whole card model is handed over, while the link listeners pass only getLink(). The
        // callback comes from the constructor, not from an adapter field.
        callback.onEditClick(evriTia);
    }
}

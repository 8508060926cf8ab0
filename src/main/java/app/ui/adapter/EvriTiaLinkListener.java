package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.MyEvriTiaListModel;

/**
 * Click listener for a EvriTiaAdapter item that handles the click event on a EvriTia link within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a EvriTiaCallback and a MyEvriTiaListModel instance.
 * When the EvriTia link is clicked, it calls the onOpenLink callback of the EvriTiaCallback instance with the link of the MyEvriTiaListModel instance.
 *
 * @param callback The EvriTiaCallback instance associated with the listener
 * @param evriTia The MyEvriTiaListModel instance associated with the clicked item
 */
public final class EvriTiaLinkListener implements View.OnClickListener {
    public final EvriTiaAdapter.EvriTiaCallback callback;
    public final MyEvriTiaListModel evriTia;

    public EvriTiaLinkListener(EvriTiaAdapter.EvriTiaCallback evriTiaCallback, MyEvriTiaListModel myEvriTiaListModel) {
        this.callback = evriTiaCallback;
        this.evriTia = myEvriTiaListModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the link string is passed, read from the model at click time. A null link reaches
        // onOpenLink unchanged, since nothing checks it here.
        callback.onOpenLink(evriTia.getLink());
    }
}

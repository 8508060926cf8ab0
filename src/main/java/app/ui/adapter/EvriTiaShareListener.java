package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.MyEvriTiaListModel;

import app.evritia.model.EvriTiaTemplate;

/**
 * Click listener for a EvriTiaAdapter item that handles the click event on the share button of a EvriTia within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a MyEvriTiaListModel and a EvriTiaCallback.
 * When the share button is clicked, it creates a EvriTiaTemplate instance from the MyEvriTiaListModel
 * and calls the onShareClick callback with the id of the EvriTiaTemplate,
 * a boolean value indicating if the EvriTia is a multi-page EvriTia, and the EvriTiaTemplate instance as arguments.
 *
 * @param evriTia The MyEvriTiaListModel associated with the clicked item
 * @param callback The EvriTiaCallback associated with the listener
 */
public final class EvriTiaShareListener implements View.OnClickListener {
    public final MyEvriTiaListModel evriTia;
    public final EvriTiaAdapter.EvriTiaCallback callback;

    public EvriTiaShareListener(MyEvriTiaListModel myEvriTiaListModel, EvriTiaAdapter.EvriTiaCallback evriTiaCallback) {
        this.evriTia = myEvriTiaListModel;
        this.callback = evriTiaCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String multiPageDigitalCardId = evriTia.getMultiPageDigitalCardId();
        // A multi-page card is identified by its multi-page id; otherwise the digital business
        // card id is used. Template fields not taken from the card are filled with empty strings,
        // 0.0, null or FALSE.
        EvriTiaTemplate template = new EvriTiaTemplate(multiPageDigitalCardId == null
                ? evriTia.getDigitalBusinessCardId() : multiPageDigitalCardId, "", "", evriTia.getTemplateName(), "", "", "", "",
                "", "", "", 0.0, evriTia.getTemplatePreviewUrl(), evriTia.getLink(), null, null, null, 0.0, Boolean.FALSE);
        // The flag is recomputed from the same getter, so it is true only when template.id came
        // from the multi-page id.
        callback.onShareClick(template.id, evriTia.getMultiPageDigitalCardId() != null, template);
    }
}

/*
 * Row click listener that passes the message template at its bound position to the adapter
 * listener's onTemplateClick. Nothing in the adapter is changed here.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final MessageTemplateAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.getListener().onTemplateClick(owner.getTemplates().get(position));
    }

    public ItemSelectClickListener(MessageTemplateAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

/*
 * Calls the owning TemplateAdapter2's onOriginalClick function with no arguments. No row item or
 * position is involved.
 */
package app.ui.adapter;

public final class ResetClickListener2 implements android.view.View.OnClickListener {

    public final TemplateAdapter2 owner;

    @Override
    public final void onClick(android.view.View view) {
        owner.onOriginalClick.invoke();
    }
    public ResetClickListener2(TemplateAdapter2 templateAdapter2) {
        owner = templateAdapter2;
    }
}

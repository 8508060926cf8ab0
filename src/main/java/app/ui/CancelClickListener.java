/*
 * Click handler that passes a cancel click on to the date filter dialog by calling onCancel() on
 * its doneClickListener.
 */
package app.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final DateFilterDialog dateRangeFragment;

    public CancelClickListener(DateFilterDialog dateRangeFragment) {
        this.dateRangeFragment = dateRangeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dateRangeFragment.doneClickListener.onCancel();
    }
}

package app.cartoon.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import u.v.c.y_2;

/**
 * Sends the chosen range to the listener, then closes the dialog.
 */
public final class ApplyDateRangeClickListener implements View.OnClickListener {
    public final y_2 fromDate;

    public final DateRangeDialog dialog;

    public final y_2 toDate;

    public ApplyDateRangeClickListener(y_2 downloadCallback, DateRangeDialog this$0, y_2 downloadCallback2) {
        this.fromDate = downloadCallback;
        this.dialog = this$0;
        this.toDate = downloadCallback2;
    }

    @Override
    public final void onClick(View view) {
        y_2 downloadCallback = this.fromDate;
        DateRangeDialog dateRangeDialog = this.dialog;
        y_2 downloadCallback2 = this.toDate;
        int i = DateRangeDialog.INITIAL_VALUE;
        u.v.c.k_2.f(downloadCallback, "$fromDate");
        u.v.c.k_2.f(dateRangeDialog, "this$0");
        u.v.c.k_2.f(downloadCallback2, "$toDate");
        // The range is read back from the text fields, so the listener receives the formatted text
        // shown on screen, not Calendar objects.
        downloadCallback.a = ((TextView) dateRangeDialog._$_findCachedViewById(R.id.edtFromDate)).getText().toString();
        downloadCallback2.a = ((TextView) dateRangeDialog._$_findCachedViewById(R.id.edtToDate)).getText().toString();
        DateRangeDialog.DateRangeListener dateRangeListener = dateRangeDialog.listener;
        if (dateRangeListener != null) {
            // Both .a values are written before this call so they already hold the same strings.
            dateRangeListener.onDatesSelected((String) downloadCallback.a, (String) downloadCallback2.a);
        }
        Dialog dialog = dateRangeDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

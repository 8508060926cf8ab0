/*
 * Apply handler for DateRangeDialog. It copies the text of the from and to date fields into two
 * shared ObjectRef holders and passes both strings to the dialog's listener, if one is set. It
 * then dismisses the dialog. Because the holders are shared by reference, other code holding the
 * same refs sees the new values after the click.
 */
package app.cartoon.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ApplyDateRangeClickListener implements View.OnClickListener {
    public final ObjectRef fromDate;

    public final DateRangeDialog dialog;

    public final ObjectRef toDate;

    public ApplyDateRangeClickListener(ObjectRef downloadCallback, DateRangeDialog this$0, ObjectRef downloadCallback2) {
        this.fromDate = downloadCallback;
        this.dialog = this$0;
        this.toDate = downloadCallback2;
    }

    @Override
    public final void onClick(View view) {
        ObjectRef downloadCallback = this.fromDate;
        DateRangeDialog dateRangeDialog = this.dialog;
        ObjectRef downloadCallback2 = this.toDate;
        int i = DateRangeDialog.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadCallback, "$fromDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateRangeDialog, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadCallback2, "$toDate");
        // The values are the field texts as displayed, not parsed dates, so the listener gets
        // whatever text each field holds at that moment.
        downloadCallback.element = ((TextView) dateRangeDialog._$_findCachedViewById(R.id.edtFromDate)).getText().toString();
        downloadCallback2.element = ((TextView) dateRangeDialog._$_findCachedViewById(R.id.edtToDate)).getText().toString();
        DateRangeDialog.DateRangeListener dateRangeListener = dateRangeDialog.listener;
        // With no listener set, the strings are still stored and the dialog still closes.
        if (dateRangeListener != null) {
            dateRangeListener.onDatesSelected((String) downloadCallback.element, (String) downloadCallback2.element);
        }
        // getDialog is null when the fragment has no dialog, and the dismiss is then skipped.
        Dialog dialog = dateRangeDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Runnable that preselects the publish event spinner to match a chosen event id. It scans the
 * response list of HomeCalendarModel items for the first whose id equals the value in the shared
 * ObjectRef, then selects that position in the spinner.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.HomeCalendarModel;
import com.alvovan.adbanao.model.SuperResponse;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PublishEventSpinnerSelector implements Runnable {
    public final SuperResponse response;
    public final SubCategoryAdminActivity activity;
    /**
     * Shared holder whose element is read only when run executes, so any change made to it before
     * then is the value that gets matched.
     */
    public final ObjectRef eventId;

    public PublishEventSpinnerSelector(SuperResponse superResponse, SubCategoryAdminActivity activity, ObjectRef eventId) {
        this.response = superResponse;
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public final void run() {
        SuperResponse superResponse = this.response;
        SubCategoryAdminActivity activity = this.activity;
        ObjectRef eventId = this.eventId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(eventId, "$eventId");
        Object response2 = superResponse.getResponse();
        Intrinsics.checkNotNull(response2);
        Iterator it = ((List) response2).iterator();
        int i = 0;
        // The loop leaves i at the first matching index, or sets it to -1 when the list runs out;
        // for ids A, B, C and target C the result is 2, so spinner row 3 is selected.
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((HomeCalendarModel) it.next()).getId(), eventId.element)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            MaterialSpinner materialSpinner = (MaterialSpinner) activity._$_findCachedViewById(R.id.publishEventSpinner);
            materialSpinner.setSelection(i + 1);
        }
    }
}

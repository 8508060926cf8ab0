/*
 * Click handler for one TestimonialAdapter row: it keeps the adapter and the row position given at
 * construction and, on click, hands the adapter's current item list, that position and its select
 * callback to AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TestimonialClickListener implements View.OnClickListener {
    public final int position;
    public final TestimonialAdapter adapter;

    @Override
    public final void onClick(View view) {
        TestimonialAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        TestimonialAdapter testimonialAdapter = adapter;
        int i = position;
        AppUtils.invokeListItem(testimonialAdapter.getItems(), i, "list[position]", testimonialAdapter.getSelectCallback());
    }

    public TestimonialClickListener(TestimonialAdapter testimonialAdapter, int i) {
        this.adapter = testimonialAdapter;
        this.position = i;
    }
}

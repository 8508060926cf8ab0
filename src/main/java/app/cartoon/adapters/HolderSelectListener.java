/*
 * Click handler for one PoseAdapter item: it first records the item's position as the adapter's
 * selectedPosition, then passes the item at that position in charactersList to onItemClick.
 */
package app.cartoon.adapters;

import android.view.View;

public final class HolderSelectListener implements View.OnClickListener {
    public final PoseAdapter adapter;

    public final int position;

    public HolderSelectListener(PoseAdapter this$0, int i) {
        this.adapter = this$0;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PoseAdapter poseAdapter = this.adapter;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(poseAdapter, "this$0");
        poseAdapter.selectedPosition = i;
        poseAdapter.onItemClick.invoke(poseAdapter.charactersList.get(i));
    }
}

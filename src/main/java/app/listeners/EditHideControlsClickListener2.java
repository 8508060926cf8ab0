package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Leaves the editor in its control-panel state with every text styling sub-panel closed.
 */
public final class EditHideControlsClickListener2 implements View.OnClickListener {

    public final EditActivity activity;

    public EditHideControlsClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The control panel is updated first, then each sub-panel is set to GONE.
        this$0.updateControlPanel(true);
        this$0.findViewById(R.id.textControlView).setVisibility(View.GONE);
        ((LinearLayout) this$0.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) this$0.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) this$0.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        // GONE removes these views from layout instead of leaving empty space.
        this$0.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
    }
}

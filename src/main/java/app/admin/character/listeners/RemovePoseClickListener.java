package app.admin.character.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.Poses;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Confirm handler that deletes the pose at a fixed position from both poses and the pose strip.
 */
public final class RemovePoseClickListener implements DialogInterface.OnClickListener {
    public final CharacterCreateActivity activity;
    public final int position;

    public RemovePoseClickListener(CharacterCreateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList<Poses> poses = activity.poses;
        Objects.requireNonNull(poses);
        // This removes by index. Position must be in range, or it throws
        // IndexOutOfBoundsException.
        poses.remove(position);
        int linearPoses = R.id.linearPoses;
        // The strip's child views must stay in the same order as poses, or the wrong view is
        // removed.
        View childAt = ((LinearLayout) activity._$_findCachedViewById(linearPoses)).getChildAt(position);
        ((LinearLayout) activity._$_findCachedViewById(linearPoses)).removeView(childAt);
        ArrayList<Poses> remaining = activity.poses;
        Objects.requireNonNull(remaining);
        // With no poses left, the whole scroll strip is hidden.
        if (remaining.size() == 0) {
            ((HorizontalScrollView) activity._$_findCachedViewById(R.id.scrollViewPoses)).setVisibility(View.GONE);
        }
    }
}

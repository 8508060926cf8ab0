/*
 * Updates the step title on the AI image maker when the image/video switch changes: "4. Select
 * Video" when on and "4. Select Images" when off; nothing else is changed.
 */
package app.contentcreator.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;

public final class VideoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AiImageMakerActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AiImageMakerActivity activity = this.activity;
        ((TextView) activity._$_findCachedViewById(R.id.imageSelectTitleView))
                .setText(isChecked ? "4. Select Video" : "4. Select Images");
    }

    public VideoSwitchListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click handler that puts back the bitmap it was built with as the background image and clears the
 * activity's recorded colour change.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/** Restores the original background and hides the remove-color card. */
public final class ResetBackgroundClickListener implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void onClick(View view) {
        ImageView backgroundImageView = (ImageView) this.activity._$_findCachedViewById(R.id.backgroundImageView);
        backgroundImageView.setImageBitmap(this.bitmap);
        // The result path, its type and the colour flag are cleared so that the activity no longer
        // sees a colour change. The remove-colour card is then hidden.
        this.activity.resultPath = null;
        this.activity.pathType = null;
        this.activity.isColorChanged = false;
        CardView removeColorCard = (CardView) this.activity._$_findCachedViewById(R.id.cvRemoveColor);
        removeColorCard.setVisibility(View.GONE);
    }

    public ResetBackgroundClickListener(EditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

}

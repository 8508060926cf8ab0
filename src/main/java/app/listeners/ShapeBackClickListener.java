/*
 * Click handler that calls the shape screen's onBackPressed, so this view acts as the screen's
 * back action.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvovan.adbanao.activities.ShapeActivity;

public final class ShapeBackClickListener implements View.OnClickListener {
    public final ShapeActivity activity;

    public ShapeBackClickListener(ShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        activity.onBackPressed();
    }
}

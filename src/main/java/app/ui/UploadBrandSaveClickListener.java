package app.ui;

import android.view.View;

/**
 * Forwards save clicks to the owner's validateInputs, which saves valid details; holds no state of its own.
 */
public final class UploadBrandSaveClickListener implements View.OnClickListener {
    public UploadBrandSaveClickListener(LogoFragment2 owner) {
        this.owner = owner;
    }

    public final LogoFragment2 owner;

    @Override
    public final void onClick(View view) {
        this.owner.validateInputs();

    }
}

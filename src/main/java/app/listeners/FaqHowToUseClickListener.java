/*
 * Click handler that opens the how-to-use screen from the FAQ screen with an explicit intent; the
 * FAQ activity is not finished and stays below it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.FaqActivity;
import com.alvovan.adbanao.activities.HowToUseActivity;

public final class FaqHowToUseClickListener implements View.OnClickListener {
    public final FaqActivity owner;

    @Override
    public final void onClick(View view) {
        owner.startActivity(new Intent(owner, HowToUseActivity.class));
    }

    public FaqHowToUseClickListener(FaqActivity owner) {
        this.owner = owner;
    }
}

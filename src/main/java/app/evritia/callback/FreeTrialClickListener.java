/*
 * On click, checks the user's trial flag. It either asks the fragment to fetch cards for the
 * "free_trial" type or shows a short toast saying the trial was already used.
 */
package app.evritia.callback;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevUserData;

import kotlin.jvm.internal.Intrinsics;

// Starts the free trial unless the user already used it
public final class FreeTrialClickListener implements View.OnClickListener {
    public final NeevUserData $userData;
    public final NeevEvriTiaFragment get_context;

    public FreeTrialClickListener(NeevUserData neevUserData, NeevEvriTiaFragment neevEvriTiaFragment) {
        this.$userData = neevUserData;
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            // areEqual treats a null flag as not used, so only an explicit true blocks the trial.
            // A null userData throws here and is swallowed by the catch below.
            if (!Intrinsics.areEqual((Object) this.$userData.isSinglePageTrialUsed(), (Object) true)) {
                this.get_context.fetchCardsForType("free_trial", "61c2efbb53be086972579106");
            } else {
                Toast.makeText(this.get_context.getContext(), "You have already used trial", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            // errors are ignored
        }
    }
}

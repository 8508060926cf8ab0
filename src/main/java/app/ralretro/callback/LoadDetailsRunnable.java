/*
 * Runnable that decides from the details activity's template whether to fetch the card's layout
 * link. With a non-empty link and a network connection it asks the signed-in user for an ID token
 * and hands off to TokenDetailsListener. With a link but no network it hides the loader and shows
 * a no-internet snackbar. With no usable link it reports an empty selection to the shared purchase
 * callback and closes the activity.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import app.util.AppUtilsKt;

public final class LoadDetailsRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;

    public LoadDetailsRunnable(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        NeevEvriTia template = activity.evriTiaTemplate;
        // The link is read twice: this null check gates entry, and the next test also rejects an
        // empty string. Example: getLayoutLink() returning "" passes here, sets hasLayoutLink
        // false, and falls through to the close path.
        if ((template == null ? null : template.getLayoutLink()) != null) {
            NeevEvriTia cardTemplate = activity.evriTiaTemplate;
            boolean hasLayoutLink = true;
            String layoutLink;
            if (cardTemplate == null || (layoutLink = cardTemplate.getLayoutLink()) == null || !(layoutLink.length() > 0)) {
                hasLayoutLink = false;
            }

            if (hasLayoutLink) {
                // The loader stays visible on the signed-in early returns below. The offline path
                // and the close path at the end hide it.
                activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.VISIBLE);
                if (AppUtilsKt.isNetworkAvailable(activity)) {
                    com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    // With no signed-in user nothing is requested and the loader is left showing.
                    if (user == null) {
                        return;
                    }

                    // getIdToken(false) returns the cached token unless it needs refreshing; the
                    // result arrives later in TokenDetailsListener.
                    Task tokenTask = user.getIdToken(false);
                    if (tokenTask == null) {
                        return;
                    }

                    tokenTask.addOnCompleteListener(new TokenDetailsListener(activity));
                    return;
                }

                activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.GONE);
                LinearLayout rootView = (LinearLayout) activity._$_findCachedViewById(R.id.rootView);
                String message = activity.getString(com.adbanao.R.string.no_internet_error);
                AppUtilsKt.showSnackbar(rootView, message);
                return;
            }
        }

        // No layout link to load: report an empty selection and close
        ICardPurchase callback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // cardPurchaseCallback is static and may be null; the report is then skipped, but the
        // loader is still hidden and the activity still closes.
        if (callback != null) {
            callback.onCardSelected("");
        }

        activity._$_findCachedViewById(R.id.loaderView).setVisibility(View.GONE);
        activity.finish();
    }
}

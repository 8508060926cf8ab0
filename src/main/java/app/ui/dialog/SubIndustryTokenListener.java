/*
 * Completion handler for a user ID token request in the logo sample fragment. On success it
 * requests the sub-industries with logos and routes the reply to an IndustryListCallback for that
 * fragment. A failed task sends no request.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final LogoSampleFragment logoSampleFragment;

    public SubIndustryTokenListener(LogoSampleFragment logoSampleFragment) {
        this.logoSampleFragment = logoSampleFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with a null result or null token throws here.
            Intrinsics.checkNotNull(token);
            api.getSubIndustriesWithLogo(token).enqueue((retrofit2.Callback) new IndustryListCallback(this.logoSampleFragment));
        }
    }
}

/*
 * Requests the birthday and anniversary data for the new home screen once an ID token task
 * succeeds, and BirthdayAnniversaryCallback handles the reply for the fragment. The task is raw,
 * so its result is cast to GetTokenResult. A failed task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class NewHomeFetchTokenListener implements OnCompleteListener {
    public final NewHomeFragment fragment;

    public NewHomeFetchTokenListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing token throws here instead of an empty token being sent.
            Intrinsics.checkNotNull(token);
            service.getBirthdayAndAnniversary(token).enqueue(new BirthdayAnniversaryCallback(fragment));
        }
    }
}

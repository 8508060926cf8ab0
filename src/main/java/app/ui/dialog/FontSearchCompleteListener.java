package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Once the task finishes, fetches all fonts and passes searchText on to FontSearchListCallback.
 */
public final class FontSearchCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final FontSelectDialog fragment;
    public final String searchText;
    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        FontSelectDialog fragment = this.fragment;
        String searchText = this.searchText;
        // A failed task makes no request and leaves the dialog unchanged.
        if(task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if(result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A null task result leaves token null, and this check then throws.
            Intrinsics.checkNotNull(token);
            apiService.getAllFonts(token).enqueue((retrofit2.Callback) new FontSearchListCallback(fragment, searchText));
        }

    }


    public FontSearchCompleteListener(FontSelectDialog fragment, String searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }
}

/*
 * Runs when a Firebase ID token request ends, and on success uses the token to ask the API for one
 * page of cropper shape images. The page number given at construction goes both to the request and
 * to ShapeFetchCallback, which handles the response for this fragment. A failed token task does
 * nothing, so no page is requested.
 */
package app.talnedor;

import com.alvovan.adbanao.model.ShapeEffectModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final int pageIndex;
    public final RemoveBackgroundDialogFragment fragment;

    public TokenCompleteListener(int pageIndex, RemoveBackgroundDialogFragment fragment) {
        this.pageIndex = pageIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        int pageIndex = this.pageIndex;
        RemoveBackgroundDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task whose result or token is null makes this check throw, so the
            // request is only sent with a non-null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously; the casts only match ShapeFetchCallback to the
            // Callback type that the call's enqueue method expects.
            baseApi.getPaginatedCropperImages(token, pageIndex).enqueue((retrofit2.Callback<SuperResponse<List<ShapeEffectModel>>>) (retrofit2.Callback) new ShapeFetchCallback(fragment, pageIndex));
        }
    }
}

/*
 * Records a video layout action on the server through saveVideoLayoutLogs once a Firebase ID token
 * is ready. It passes the token, the stored user id, the layout id and the action name as separate
 * arguments. The reply goes to FileUploadCallback with the owning CreditManager, the index and the
 * caller's two-argument function, so any follow-up on that CreditManager happens there, after the
 * network round trip.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateLoadListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The id of the layout being logged; it must be non-null or onComplete throws before any
     * request.
     */
    public final String lottieId;
    public final String englishActionName;
    public final CreditManager creditManager;
    public final int index;
    public final Function2 doneCallback;

    public TemplateLoadListener(String str, String str2, CreditManager creditManager, int i, Function2 function2) {
        this.lottieId = str;
        this.englishActionName = str2;
        this.creditManager = creditManager;
        this.index = i;
        this.doneCallback = function2;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String lottieId = this.lottieId;
        String englishActionName = this.englishActionName;
        CreditManager this$0 = this.creditManager;
        int i = this.index;
        Function2 doneCallback = this.doneCallback;
        Intrinsics.checkNotNullParameter(lottieId, "$lottieId");
        Intrinsics.checkNotNullParameter(englishActionName, "$englishActionName");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(doneCallback, "$doneCallback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task sends no log and never reaches FileUploadCallback, so doneCallback
        // is not called on this path.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // Throws if a successful task has no token.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            baseApi.saveVideoLayoutLogs(str, AppUtilsKt.getStringValue("UserId"), lottieId, englishActionName).enqueue((retrofit2.Callback) new FileUploadCallback(this$0, i, doneCallback));
        }
    }
}

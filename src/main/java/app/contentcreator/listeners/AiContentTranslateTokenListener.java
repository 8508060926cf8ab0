/*
 * Runs when a Firebase ID token request finishes and, on success, posts the new content text and
 * list as a translation request to the AI content Retrofit service, using that token as the
 * credential. The reply goes to a PrerequisiteTextCallback built from the activity, the callback
 * and the aspect ratio list. A failed token task skips the request and passes an empty message to
 * a fresh callback of that same type. The list and aspect ratio fields are raw types, so their
 * element types are not checked here.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.admin.model.ReqAiContent;
import com.alvovan.adbanao.admin.model.TranslateContent;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;
import retrofit2.Retrofit;

public final class AiContentTranslateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String newContent;
    /**
     * Raw list passed unchanged into ReqAiContent together with the content text.
     */
    public final ArrayList list;
    public final PartnerCcTemplatePrerequisiteActivity activity;
    public final Function0 callback;
    /**
     * Not part of the request; it is only handed on to the reply callback.
     */
    public final List aspectRatio;

    public AiContentTranslateTokenListener(String newContent, ArrayList list, PartnerCcTemplatePrerequisiteActivity activity, Function0 callback, List aspectRatio) {
        this.newContent = newContent;
        this.list = list;
        this.activity = activity;
        this.callback = callback;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String newContent = this.newContent;
        ArrayList list = this.list;
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        Function0 callback = this.callback;
        List aspectRatio = this.aspectRatio;
        // Each captured value must be non-null; checkNotNullParameter throws a
        // NullPointerException naming the value otherwise, before any network work starts.
        Intrinsics.checkNotNullParameter(newContent, "$newContent");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(aspectRatio, "$aspectRatio");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // If the token task failed, nothing is translated; the loader is hidden, an error shown
        // and callback still called, as for a failed request.
        if (task.isSuccessful()) {
            ReqAiContent reqAiContent = new ReqAiContent(newContent, list);
            ApiClient apiClient = ApiClient.INSTANCE;
            Retrofit retrofit = ApiClient.aiContentRetrofit;
            // aiContentRetrofit must be set before a token arrives; while it is still null this
            // throws UninitializedPropertyAccessException, and the throw null after it is never
            // reached.
            if (retrofit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("aiContentRetrofit");
                throw null;
            }
            // The service proxy is created from that Retrofit instance on every completion.
            Object b = retrofit.create(ApiService.class);
            Intrinsics.checkNotNullExpressionValue(b, "aiContentRetrofit.create(ApiInterface::class.java)");
            ApiService apiService = (ApiService) b;
            GetTokenResult tokenResult = task.getResult();
            // A successful task with a null result or a null token still stops here: checkNotNull
            // throws NullPointerException and no request is sent.
            String token = tokenResult == null ? null : tokenResult.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast through raw Callback lets this callback be passed where the typed translate
            // response callback is expected; enqueue returns at once and the reply arrives later.
            apiService.translateContent(token, reqAiContent).enqueue((Callback<SuperResponse<List<TranslateContent>>>) (Callback) new PrerequisiteTextCallback(partnerCcTemplatePrerequisiteActivity, callback, aspectRatio));
        } else {
            new PrerequisiteTextCallback(partnerCcTemplatePrerequisiteActivity, callback, aspectRatio).showErrorMessage("");
        }
    }
}

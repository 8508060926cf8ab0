/*
 * Token completion listener that loads logo templates for LogoSampleFragment. On a successful task
 * it picks either the common-template request or the industry request for subIndustryId, passing
 * requestCode to either, and queues the call with a TemplatePageCallback that carries the same
 * requestCode back to the fragment. A failed task sends nothing.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryTokenListener2 implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String subIndustryId;
    public final int requestCode;
    public final LogoSampleFragment fragment;
    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        String subIndustryId = this.subIndustryId;
        int requestCode = this.requestCode;
        LogoSampleFragment fragment = this.fragment;
        if(task.isSuccessful()) {
            // "-1" requests the common templates instead of industry specific ones
            boolean isCommon = Intrinsics.areEqual(subIndustryId, "-1");
            String token = null;
            retrofit2.Call call;
            if(isCommon) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if(result != null) {
                    token = result.getToken();
                }

                // Both branches read the token the same way; a null result or token makes
                // checkNotNull throw before any call is built.
                Intrinsics.checkNotNull(token);
                call = apiService.getCommonLogoTemplates(token, requestCode);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if(result != null) {
                    token = result.getToken();
                }

                Intrinsics.checkNotNull(token);
                call = apiService.getIndustrySpecificData(token, subIndustryId, requestCode);
            }

            // The same callback type handles both requests, so the fragment sees one response path
            // whichever endpoint was used.
            call.enqueue(new TemplatePageCallback(fragment, requestCode));
        }

    }


    public SubIndustryTokenListener2(String subIndustryId, int requestCode, LogoSampleFragment fragment) {
        this.subIndustryId = subIndustryId;
        this.requestCode = requestCode;
        this.fragment = fragment;
    }
}

/*
 * After a successful ID token task, searches templates by the stored keyword and hands the reply
 * to MasterSearchCallback for the search activity. The query map holds the keyword, the industry
 * taken from the saved "ProfileType" string value, and two fixed flags marking video and slide
 * show support. A failed token task sends no request.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MasterSearchKeywordCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final MasterAdminSearchActivity activity;
    public final String keyword;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String keyword = this.keyword;
        MasterAdminSearchActivity activity = this.activity;
        if (task.isSuccessful()) {
            // The map is rebuilt on each completion, so the industry value is read fresh at that
            // moment.
            HashMap map = new HashMap();
            map.put("search_keyword", keyword);
            map.put("industry", AppUtilsKt.getStringValue("ProfileType"));
            map.put("is_video_supported", "1");
            map.put("slide_show_supported", "true");
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token throws NullPointerException here, before the search is
            // queued.
            Intrinsics.checkNotNull(token);
            service.searchTemplates(token, map).enqueue(new MasterSearchCallback(activity));
        }
    }

    public MasterSearchKeywordCompleteListener(String keyword, MasterAdminSearchActivity masterAdminSearchActivity) {
        this.keyword = keyword;
        this.activity = masterAdminSearchActivity;
    }
}

/*
 * Waits for a Firebase ID token, then asks the server for the templates of one calendar event. The
 * Retrofit reply goes to HomeTemplatesCallback, which gets the caller's ApiCallback and calendar
 * model. The request is asynchronous: onComplete returns as soon as the call is enqueued.
 */
package app.billing;

import com.alvovan.adbanao.model.HomeCalendarModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class CalendarEventListener implements OnCompleteListener<GetTokenResult> {
    public final String eventId;
    public final ApiCallback callback;
    /**
     * Only passed through to HomeTemplatesCallback; unlike the id and callback, it is not
     * null-checked here.
     */
    public final HomeCalendarModel calendarModel;

    public CalendarEventListener(String str, ApiCallback apiCallback, HomeCalendarModel homeCalendarModel) {
        this.eventId = str;
        this.callback = apiCallback;
        this.calendarModel = homeCalendarModel;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String eventId = this.eventId;
        ApiCallback callback = this.callback;
        HomeCalendarModel calendarModel = this.calendarModel;
        // checks the parameters and returns whether the token task succeeded
        if (AppUtils.checkTaskSuccess(eventId, "$eventId", callback, "$callback", task, "tokenResult")) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // A successful task without a token throws here instead of sending a request with no
            // token.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The stored "ProfileType" value is read when the token arrives, not when the listener
            // is built, so a change made between the two is picked up.
            baseApi.getTemplatesByEventId(str, AppUtilsKt.getStringValue("ProfileType"), eventId).enqueue((retrofit2.Callback) new HomeTemplatesCallback(callback, calendarModel));
        }
    }
}

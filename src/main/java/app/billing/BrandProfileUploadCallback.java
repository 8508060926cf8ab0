/*
 * Reacts to a finished Firebase ID-token task by loading templates for a list of sub-category ids.
 * On success it parses brand details from cachedUserData or from the stored UserData string. It
 * then queues one Retrofit call with the token, and passes the reply, together with callback, the
 * id list and the endpoint flag, to SubCategoryCacheCallback. When the details parse to null,
 * callback runs at once and no call is made; a failed token task does nothing, so callback is not
 * run either.
 */
package app.billing;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import app.util2.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class BrandProfileUploadCallback implements OnCompleteListener<GetTokenResult> {
    public final Function0 callback;
    /**
     * When false, cachedUserData is ignored and the stored UserData string is parsed in its place.
     */
    public final boolean useStoredUserData;
    public final String cachedUserData;
    /**
     * Chooses the request: true calls the industry sub-category endpoint, false the sub-category
     * endpoint that also sends a profile type.
     */
    public final boolean useAlternateEndpoint;
    /**
     * Sent as one comma-joined string with no length limit, so ids 12 and 40 go out as "12,40";
     * the list itself is also handed to the reply handler.
     */
    public final ArrayList requestIdList;
    public final int profileId;
    public final List idList;

    public BrandProfileUploadCallback(boolean bl, String string, boolean bl2, ArrayList arrayList, int n, Function0 function0, List list) {
        this.useStoredUserData = bl;
        this.cachedUserData = string;
        this.useAlternateEndpoint = bl2;
        this.requestIdList = arrayList;
        this.profileId = n;
        this.callback = function0;
        this.idList = list;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        boolean bl = this.useStoredUserData;
        String fbUserDataModel = this.cachedUserData;
        boolean bl2 = this.useAlternateEndpoint;
        ArrayList arrayList = this.requestIdList;
        int n = this.profileId;
        Function0 function0 = this.callback;
        List list = this.idList;
        // Each captured reference and the task must be non-null; a null one throws here before the
        // task result is looked at.
        Intrinsics.checkNotNullParameter(arrayList, "$requestIdList");
        Intrinsics.checkNotNullParameter(function0, "$callback");
        Intrinsics.checkNotNullParameter(list, "$idList");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Without cached data the brand details come from the stored user data
            if (!bl) {
                fbUserDataModel = AppUtilsKt.getStringValue("UserData");
            }
            UploadBrandDetailsModel brandDetailsModel = (UploadBrandDetailsModel) AppUtils.parseJsonAs(fbUserDataModel, UploadBrandDetailsModel.class);
            if (brandDetailsModel != null) {
                retrofit2.Call call;
                if (bl2) {
                    ApiService api = ApiClient.INSTANCE.getApiService();
                    com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
                    String stringValue = result != null ? result.getToken() : null;
                    // A successful task without a token throws here instead of sending a request.
                    Intrinsics.checkNotNull(stringValue);
                    Intrinsics.checkNotNullExpressionValue(stringValue, "tokenResult.result?.token!!");
                    call = api.getTemplatesByIndustrySubCategories(stringValue, kotlin.collections.CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null), n);
                } else {
                    ApiService api = ApiClient.INSTANCE.getApiService();
                    com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
                    String stringValue = result != null ? result.getToken() : null;
                    Intrinsics.checkNotNull(stringValue);
                    Intrinsics.checkNotNullExpressionValue(stringValue, "tokenResult.result?.token!!");
                    String requestIds = kotlin.collections.CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
                    String string = brandDetailsModel.getProfile_type();
                    // Stored details with no profile type are sent with "3".
                    if (string == null) {
                        string = "3";
                    }
                    call = api.getTemplatesBySubCategories(stringValue, requestIds, string, n);
                }
                // The callback, the requested ids and the endpoint flag travel with the reply handler.
                call.enqueue(new SubCategoryCacheCallback(function0, arrayList, bl2));
            } else {
                // The caller's callback still runs when the brand details are missing, so
                // completion is signalled without a request.
                function0.invoke();
            }
        }
    }
}

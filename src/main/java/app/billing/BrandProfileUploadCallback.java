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
import u.v.b.Function0;
import u.v.c.Intrinsics;

/**
 * Completion listener for a token task. On success it loads brand details and requests templates
 * for the listed request ids, and SubCategoryCacheCallback handles the reply.
 */
public final class BrandProfileUploadCallback implements OnCompleteListener {
    public final Function0 callback;
    public final boolean useStoredUserData;
    public final String cachedUserData;
    public final boolean useAlternateEndpoint;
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
    public final void onComplete(Task task) {
        boolean bl = this.useStoredUserData;
        String fbUserDataModel = this.cachedUserData;
        boolean bl2 = this.useAlternateEndpoint;
        ArrayList arrayList = this.requestIdList;
        int n = this.profileId;
        Function0 function0 = this.callback;
        List list = this.idList;
        Intrinsics.f(arrayList, "$requestIdList");
        Intrinsics.f(function0, "$callback");
        Intrinsics.f(list, "$idList");
        Intrinsics.f(task, "tokenResult");
        // A failed task does nothing here: no endpoint is called and the callback is not run.
        if (task.isSuccessful()) {
            // Without cached data the brand details come from the stored user data
            if (!bl) {
                fbUserDataModel = AppUtilsKt.getStringValue("UserData");
            }
            UploadBrandDetailsModel brandDetailsModel = (UploadBrandDetailsModel) AppUtils.parseJsonAs(fbUserDataModel, UploadBrandDetailsModel.class);
            // If the data does not parse into brand details, no request is sent and the callback
            // runs at once instead.
            if (brandDetailsModel != null) {
                a0.d call;
                // The alternate endpoint takes no profile type. The other path sends the profile
                // type from the brand details.
                if (bl2) {
                    ApiService api = ApiClient.INSTANCE.getBaseApi();
                    o.l.d.m.g result = (o.l.d.m.g) task.getResult();
                    String stringValue = result != null ? result.a : null;
                    Intrinsics.c(stringValue);
                    Intrinsics.e(stringValue, "tokenResult.result?.token!!");
                    call = api.getTemplatesByIndustrySubCategories(stringValue, u.q.h.B(arrayList, ",", null, null, 0, null, null, 62), n);
                } else {
                    ApiService api = ApiClient.INSTANCE.getBaseApi();
                    o.l.d.m.g result = (o.l.d.m.g) task.getResult();
                    String stringValue = result != null ? result.a : null;
                    Intrinsics.c(stringValue);
                    Intrinsics.e(stringValue, "tokenResult.result?.token!!");
                    String requestIds = u.q.h.B(arrayList, ",", null, null, 0, null, null, 62);
                    String string = brandDetailsModel.getProfile_type();
                    // A missing profile type is sent as "3".
                    if (string == null) {
                        string = "3";
                    }
                    call = api.getTemplatesBySubCategories(stringValue, requestIds, string, n);
                }
                // The callback, idList and the endpoint flag all travel with the reply handler.
                call.H(new SubCategoryCacheCallback(function0, list, bl2));
            } else {
                function0.b();
            }
        }
    }
}

/*
 * Once the Firebase ID token task completes successfully, works out whether the current plan has
 * lapsed, either by expiry or by exhausted credit. It then asks the API for the active pricing
 * plans and hands the response to PlansLoadCallback. The plan comes from the static
 * DeepLinkHandler.subscribePlan and the user profile from the UserData string pref. A failed token
 * task does nothing.
 */
package app.pro.listeners;

import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1HomeProActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;
import java.util.Objects;

import app.collage.template.download.FileDownloader;
import app.glide.RemoteConfigHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.GetTokenResult;

public final class SubscriptionCheckListener implements OnCompleteListener<GetTokenResult> {
    public final Redesign1HomeProActivity activity;

    public SubscriptionCheckListener(Redesign1HomeProActivity redesign1HomeProActivity) {
        this.activity = redesign1HomeProActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        Redesign1HomeProActivity redesign1HomeProActivity = this.activity;
        if (task.isSuccessful()) {
            Object userData = AppUtils.parseJsonAs(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // Primitives.wrap leaves a non-primitive class as it is, so this is a checked cast of
            // the parsed profile.
            UploadBrandDetailsModel cast = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);
            Ref.BooleanRef planUsedUp = new Ref.BooleanRef();
            boolean notExpired = false;
            SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
            // With no plan or no expiry date, the flag stays false.
            if ((currentPlan == null ? null : currentPlan.getPlanExpiryDate()) != null) {
                SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
                Objects.requireNonNull(subscribePlan);
                // A plan stays live until 23:59 on its last day.
                Date expiryDate = FileDownloader.parseDate(subscribePlan.getPlanExpiryDate() + " 23:59:00");
                if (new Date().before(expiryDate)) {
                    notExpired = true;
                }
                if (!notExpired) {
                    planUsedUp.element = true;
                } else {
                    // Within validity, brand_booster plans never count as used up. Other plans do
                    // when their credit is null or at most 0; for example, credit 0 on an
                    // unexpired plan sets the flag.
                    if (!AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "brand_booster")) {
                        SubscribePlan subscribePlan3 = DeepLinkHandler.subscribePlan;
                        Objects.requireNonNull(subscribePlan3);
                        Integer userCredit = subscribePlan3.getUserCredit();
                        if ((userCredit == null ? 0 : userCredit.intValue()) <= 0) {
                            planUsedUp.element = true;
                        }
                    }
                }
            }
            // The plans screen reads the same flag as an object holder.
            Ref.ObjectRef<Boolean> lapsedFilter = new Ref.ObjectRef<>();
            lapsedFilter.element = planUsedUp.element;
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = result == null ? null : result.getToken();
            // A successful task with no token still throws here instead of calling the API.
            Objects.requireNonNull(str);
            String subIndustryId = cast.getSubIndustryId();
            // The flag goes to the API as the string true or false.
            String valueOf = String.valueOf(planUsedUp.element);
            SubscribePlan subscribePlan4 = DeepLinkHandler.subscribePlan;
            String userPlan = subscribePlan4 == null ? null : subscribePlan4.getUserPlan();
            FirebaseRemoteConfig remoteConfig = RemoteConfigHelper.remoteConfig;
            // Both remote config strings are passed unchanged to the plan query.
            String showPricingPlan = remoteConfig.getString("show_pricing_plan");
            String hidePricingPlan = remoteConfig.getString("hide_pricing_plan");
            SubscribePlan subscribePlan5 = DeepLinkHandler.subscribePlan;
            // The request runs asynchronously, and PlansLoadCallback receives the activity, the
            // parsed profile and the flag holder.
            apiService.getActivePricingPlans(str, subIndustryId, valueOf, userPlan, showPricingPlan, hidePricingPlan, subscribePlan5 == null ? null : subscribePlan5.getPlanExpiryDate()).enqueue((retrofit2.Callback) new PlansLoadCallback(redesign1HomeProActivity, cast, lapsedFilter));
        }
    }
}

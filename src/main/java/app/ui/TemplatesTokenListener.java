/*
 * After a Firebase ID-token task succeeds, builds a PartyRequest from the fragment arguments and
 * the saved user data, then requests one page of frames. TemplatePageCallback receives the
 * fragment and the page number. The aspect ratio is mapped to a known size or dropped. CRM users
 * are read from the arguments and everyone else from stored "UserData". A party id is sent only
 * for one sub-industry.
 */
package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.model.PartyRequest;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for fetching templates with token
 */
public final class TemplatesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final FrameSelectFragment fragment;
    public final int page;

    public TemplatesTokenListener(FrameSelectFragment frameSelectFragment, int page) {
        this.fragment = frameSelectFragment;
        this.page = page;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        FrameSelectFragment fragment = this.fragment;
        int page = this.page;
        if (task.isSuccessful()) {
            Bundle arguments = fragment.getArguments();
            String aspectRatio;
            if (arguments == null) {
                aspectRatio = null;
            } else {
                aspectRatio = arguments.getString("aspect_ratio");
            }
            // Map the requested aspect ratio onto one of the supported template sizes
            if (aspectRatio != null) {
                // Expects "width:height". A string without a colon gives a one-element list, so
                // get(1) throws IndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException below.
                List list = kotlin.text.StringsKt.split(aspectRatio, new String[]{":"}, false, 0);
                // Equal parts, compared as text, map any square size to "2400:2400": "1080:1080"
                // becomes "2400:2400", but "1:01" fails this test and ends as null.
                if (Objects.equals(list.get(0), list.get(1))) {
                    aspectRatio = "2400:2400";
                } else {
                    double ratio = Double.parseDouble((String) list.get(0)) / Double.parseDouble((String) list.get(1));
                    // Ratios from 0.53 to 0.6 inclusive become "750:1334"; for example, 1080:1920
                    // gives 0.5625 and maps there.
                    if (0.53 <= ratio && ratio <= 0.6) {
                        aspectRatio = "750:1334";
                    } else if (Integer.parseInt((String) list.get(0)) == 1100
                            && Integer.parseInt((String) list.get(1)) == 850 || Integer.parseInt((String) list.get(0))
                            == 2480 && Integer.parseInt((String) list.get(1)) == 3507
                            || Integer.parseInt((String) list.get(0)) == 1280
                            && Integer.parseInt((String) list.get(1)) == 720 || Integer.parseInt((String) list.get(0))
                            == 1080 && Integer.parseInt((String) list.get(1)) == 1350) {
                        // Only the exact sizes 1100:850, 2480:3507, 1280:720 and 1080:1350 pass
                        // through unchanged. Any other ratio, such as 1920:1080 at about 1.78,
                        // sends a null aspect ratio.
                        aspectRatio = (String) list.get(0) + ":" + (String) list.get(1);
                    } else {
                        aspectRatio = null;
                    }
                }
            }
            Bundle crmArguments = fragment.getArguments();
            String userJson;
            // CRM users carry their profile JSON in the "user_obj" argument; everyone else uses
            // the stored "UserData" string.
            if (crmArguments != null && crmArguments.getBoolean("is_crm_user", false)) {
                Bundle userArguments = fragment.getArguments();
                userJson = userArguments == null ? null : userArguments.getString("user_obj");
            } else {
                userJson = AppUtilsKt.getStringValue("UserData");
            }
            UploadBrandDetailsModel model = AppUtils.parseJsonAs(userJson, UploadBrandDetailsModel.class);
            Bundle industryArguments = fragment.getArguments();
            String industry;
            if (industryArguments == null || (industry = industryArguments.getString("industry")) == null) {
                industry = "";
            }
            Bundle subIndustryArguments = fragment.getArguments();
            // A sub_industry_id of 0 falls back to the model's sub-industry id, and getInt also
            // returns 0 when the key is absent. With no arguments at all, requireArguments throws
            // IllegalStateException.
            int subIndustryId = subIndustryArguments != null && subIndustryArguments.getInt("sub_industry_id") == 0
                    ? Integer.parseInt(String.valueOf(model.getSubIndustryId()))
                    : fragment.requireArguments().getInt("sub_industry_id");
            // partyId stays 0 unless the user's sub-industry equals DeepLinkHandler's primary id
            // and the party id is neither null nor the text "null".
            int partyId = Objects.equals(model.getSubIndustryId(), DeepLinkHandler.INSTANCE.getPrimaryId())
                    && model.getPartyId() != null
                    && !Objects.equals(model.getPartyId(), "null") ? Integer.parseInt(String.valueOf(model.getPartyId()))
                    : 0;
            PartyRequest request = new PartyRequest(industry, subIndustryId, partyId, aspectRatio);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }
            // The token is checked only after the request has been built, so a missing token
            // throws after all argument parsing has run.
            Objects.requireNonNull(token);
            apiService.getFrames(token, page, request).enqueue((retrofit2.Callback) new TemplatePageCallback(fragment, page));
        }
    }
}

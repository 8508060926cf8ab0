/*
 * Completion listener that, once an ID token is ready, builds a CartoonRequest from the script
 * activity's intent extras and its scripts. It stores the request in store.cartoonRequest, logs it
 * as JSON and sends it through saveScript. A ScriptSaveCallback receives the progress dialog, the
 * activity and the request, so the response handling owns the dialog after a successful token
 * fetch.
 */
package app.cartoon.script.dialogs;

import android.util.Log;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest;
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.VideoCreatingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.CartoonAllData;

public final class CartoonRequestSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final AdminCreateScriptActivity activity;
    public final VideoCreatingDialog progressDialog;

    public CartoonRequestSubmitListener(AdminCreateScriptActivity activity, VideoCreatingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        AdminCreateScriptActivity store = this.activity;
        VideoCreatingDialog progressDialog = this.progressDialog;
        // If the token fetch fails, nothing is built or sent and the progress dialog is dismissed.
        if (tokenResult.isSuccessful()) {
            Integer templateIdValue;
            // templateId is the id of the cartoon_template parcelable as a string, or null when
            // the parcelable or its id is missing.
            CartoonAllData cartoonAllData = (CartoonAllData) store.getIntent().getParcelableExtra("cartoon_template");
            String templateId;
            if (cartoonAllData != null && (templateIdValue = cartoonAllData.getId()) != null) {
                templateId = templateIdValue.toString();
            } else {
                templateId = null;
            }

            // partnerId and partnerCcId are both read from the partner_cc_id extra, so they always
            // hold the same value.
            String extra = store.getIntent().getStringExtra("partner_cc_id");
            String partnerId;
            if (extra == null) {
                partnerId = "";
            } else {
                partnerId = extra;
            }

            extra = store.getIntent().getStringExtra("partner_cc_id");
            String partnerCcId;
            if (extra == null) {
                partnerCcId = "";
            } else {
                partnerCcId = extra;
            }

            extra = store.getIntent().getStringExtra("designer_id");
            String designerId;
            if (extra == null) {
                designerId = "";
            } else {
                designerId = extra;
            }

            extra = store.getIntent().getStringExtra("designer_name");
            String designerName;
            if (extra == null) {
                designerName = "";
            } else {
                designerName = extra;
            }

            extra = store.getIntent().getStringExtra("aspect_ratio");
            String aspectRatio;
            if (extra == null) {
                aspectRatio = "";
            } else {
                aspectRatio = extra;
            }

            // language_name is the only extra with a non-empty default. If it is missing, English
            // is sent, while every other string field defaulted here falls back to "".
            extra = store.getIntent().getStringExtra("language_name");
            String languageName;
            if (extra == null) {
                languageName = "English";
            } else {
                languageName = extra;
            }

            extra = store.getIntent().getStringExtra("industry");
            String industry;
            if (extra == null) {
                industry = "";
            } else {
                industry = extra;
            }

            extra = store.getIntent().getStringExtra("template_name");
            String templateName;
            if (extra == null) {
                templateName = "";
            } else {
                templateName = extra;
            }

            extra = store.getIntent().getStringExtra("caption");
            String caption;
            if (extra == null) {
                caption = "";
            } else {
                caption = extra;
            }

            // The four category and industry ids have no default, so a missing extra leaves null
            // in the request.
            String categoryId = store.getIntent().getStringExtra("category_id");

            String subCatId = store.getIntent().getStringExtra("sub_category_id");
            String industrySubCategoryId = store.getIntent().getStringExtra("industry_sub_category_id");
            String subIndustryId = store.getIntent().getStringExtra("sub_industry_id");
            extra = store.getIntent().getStringExtra("background_music_url");
            String backgroundMusicUrl;
            if (extra == null) {
                backgroundMusicUrl = "";
            } else {
                backgroundMusicUrl = extra;
            }

            extra = store.getIntent().getStringExtra("sub_category_name");
            String subCategoryName;
            if (extra == null) {
                subCategoryName = "";
            } else {
                subCategoryName = extra;
            }

            ArrayList<ScriptData> scripts = store.scripts;

            // The fourth and fifth constructor arguments are always null here. scripts is the
            // activity's list object, passed as is. Assigning store.cartoonRequest before sending
            // lets the activity see the request later.
            store.cartoonRequest = new CartoonRequest(
                    templateId,
                    partnerId,
                    partnerCcId,
                    null,
                    null,
                    designerId,
                    designerName,
                    aspectRatio,
                    languageName,
                    industry,
                    templateName,
                    caption,
                    categoryId,
                    subCatId,
                    industrySubCategoryId,
                    subIndustryId,
                    backgroundMusicUrl,
                    subCategoryName,
                    scripts);

            // The request is serialized twice, once for Log.d under the AdminCreateScript tag and
            // once for standard output.
            String json = new Gson().toJson(store.cartoonRequest);
            Log.d("AdminCreateScript", "Long json " + json);
            System.out.println(new Gson().toJson(store.cartoonRequest));
            CartoonRequest request = store.cartoonRequest;
            // This check cannot fail, because cartoonRequest was assigned just above; it only
            // narrows the field into a local variable.
            Objects.requireNonNull(request);
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A successful task whose result or token is null throws NullPointerException here.
            // The request is then already stored, but nothing is sent and the dialog stays open.
            Objects.requireNonNull(token);
            Call call = api.saveScript(token, request);

            // The progress dialog is given to the callback; this listener dismisses it only when
            // the token fetch fails.
            Callback callback = new ScriptSaveCallback(progressDialog, store, request);
            call.enqueue(callback);
        } else {
            progressDialog.dismiss();
        }

    }
}

/*
 * Runs when the ID token task finishes in the editor and, on success, saves the current template
 * through one of seven server calls chosen by boolean intent extras. The extras are tested in a
 * fixed order: logo, frame, layout, text theme, merchandise product, then WhatsApp sticker. The
 * first true one wins, and with none set the template is saved as a plain image template. Every
 * branch passes the token first, and every reply goes to TemplateSaveCallback with the same
 * activity and model.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.admin.model.MerchandiseProductModel;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.merchandise.model.MerchandiseListModel;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateSaveListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final EditActivity activity;
    public final GetTemplatesModel templateModel;

    public TemplateSaveListener(EditActivity activity, GetTemplatesModel templateModel) {
        this.activity = activity;
        this.templateModel = templateModel;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(templateModel, "$templateModel");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // api stays null in the merchandise branch, which uses api2 instead; only request is
            // used after the chain.
            ApiService api = null;
            retrofit2.Call<SuperResponse<String>> request = null;

            // For example, an intent with both is_frame_save and is_layout_save true ends at
            // addOrUpdateFrame, because frame is tested before layout.
            if (activity.getIntent().getBooleanExtra("is_logo_save", false)) {
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                // Each branch reads the token itself and throws if the result or its token is
                // null, before any request is built.
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.createOrUpdateLogo(token, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_frame_save", false)) {
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.addOrUpdateFrame(token, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_layout_save", false)) {
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.upsertLayout(token, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_text_theme", false)) {
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.upsertTextTheme(token, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_merchandise_product", false)) {
                // The merchandise branch wraps the template with the product's id and the
                // product_side extra; if either is missing, it throws before the token is read.
                MerchandiseListModel merchandiseListModel = activity.getIntent().getParcelableExtra("product");
                String id = merchandiseListModel == null ? null : merchandiseListModel.getId();
                Intrinsics.checkNotNull(id);
                String side = activity.getIntent().getStringExtra("product_side");
                Intrinsics.checkNotNull(side);
                MerchandiseProductModel merchandiseProductModel = new MerchandiseProductModel(id, side, templateModel);

                ApiService api2 = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api2.savePrintMediaProductDesign(token, merchandiseProductModel);
            } else if (activity.getIntent().getBooleanExtra("is_whatsapp_sticker", false)) {
                // The same whatsapp_sticker_category extra is written to both the subcategory id
                // and the type. This changes the shared model that the callback also receives.
                templateModel.setSub_category_id(activity.getIntent().getStringExtra("whatsapp_sticker_category"));
                templateModel.setType(activity.getIntent().getStringExtra("whatsapp_sticker_category"));
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.upsertWhatsappSticker(token, templateModel);
            } else {
                api = ApiClient.INSTANCE.getApiService();
                String token = task.getResult() == null ? null : task.getResult().getToken();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                request = api.saveImageTemplate(token, templateModel);
            }
            // Every branch assigns request, so it is set by the time it is enqueued.
            request.enqueue(new TemplateSaveCallback(activity, templateModel));
        }
    }
}

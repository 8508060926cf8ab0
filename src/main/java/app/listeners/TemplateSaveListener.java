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
import u.v.c.k_2;

/**
 * Once the token task completes, saves the edited template through the endpoint chosen by the
 * launching intent's boolean extras.
 */
public final class TemplateSaveListener implements OnCompleteListener {
    public final EditActivity activity;
    public final GetTemplatesModel templateModel;

    public TemplateSaveListener(EditActivity activity, GetTemplatesModel templateModel) {
        this.activity = activity;
        this.templateModel = templateModel;
    }

    @Override
    public void onComplete(Task task) {
        EditActivity activity = this.activity;
        GetTemplatesModel templateModel = this.templateModel;

        int i = EditActivity.defaultCode;
        k_2.f(activity, "this$0");
        k_2.f(templateModel, "$templateModel");
        k_2.f(task, "tokenResult");
        // A failed token task saves nothing and reports nothing.
        if (task.isSuccessful()) {
            ApiService api = null;
            a0.d<SuperResponse<String>> request = null;

            // The flags are checked in this order, and the first true one wins. With none set, the
            // model is saved as a plain template.
            if (activity.getIntent().getBooleanExtra("is_logo_save", false)) {
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveLogo(str1, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_frame_save", false)) {
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveFrame(str1, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_layout_save", false)) {
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveLayout(str1, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_text_theme", false)) {
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveTextTheme(str1, templateModel);
            } else if (activity.getIntent().getBooleanExtra("is_merchandise_product", false)) {
                MerchandiseListModel merchandiseListModel = activity.getIntent().getParcelableExtra("product");
                String id = merchandiseListModel == null ? null : merchandiseListModel.merchandiseId;
                k_2.c(id);
                String side = activity.getIntent().getStringExtra("product_side");
                k_2.c(side);
                // Merchandise saves wrap the template with the product's merchandiseId and the
                // product_side extra instead of sending the model alone.
                MerchandiseProductModel merchandiseProductModel = new MerchandiseProductModel(id, side, templateModel);

                ApiService api2 = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api2.saveMerchandiseProduct(str1, merchandiseProductModel);
            } else if (activity.getIntent().getBooleanExtra("is_whatsapp_sticker", false)) {
                // The sticker category extra is written into both sub_category_id and type. This
                // changes the caller's model as well as what is sent.
                templateModel.setSub_category_id(activity.getIntent().getStringExtra("whatsapp_sticker_category"));
                templateModel.setType(activity.getIntent().getStringExtra("whatsapp_sticker_category"));
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveWhatsappSticker(str1, templateModel);
            } else {
                api = ApiClient.INSTANCE.getApi();
                String str1 = ((o.l.d.m.g) task.getResult()) == null ? null : ((o.l.d.m.g) task.getResult()).a;
                k_2.c(str1);
                k_2.e(str1, "tokenResult.result?.token!!");
                request = api.saveTemplate(str1, templateModel);
            }
            // Every branch assigns request, so each successful completion sends exactly one save
            // call, answered by TemplateSaveCallback.
            request.H(new TemplateSaveCallback(activity, templateModel));
        }
    }
}

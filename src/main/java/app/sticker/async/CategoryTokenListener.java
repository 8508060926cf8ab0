/*
 * Once the token task finishes, sends one request for the stickers of the captured category and
 * hands the reply, with the activity, list and category, to TemplateLoadCallback. A failed task
 * sends nothing: it hides the loading animation and shows a short toast instead.
 */
package app.sticker.async;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import android.widget.Toast;
import com.google.firebase.auth.GetTokenResult;

public final class CategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Despite its name, this holds the whole category object; its id is read only when the request
     * is built.
     */
    public final WhatsappCategoryList selectedCategoryId;
    public final WhatsappStickerListActivity activity;
    public final List list;

    public CategoryTokenListener(WhatsappCategoryList whatsappCategoryList, WhatsappStickerListActivity whatsappStickerListActivity, List list) {
        this.selectedCategoryId = whatsappCategoryList;
        this.activity = whatsappStickerListActivity;
        this.list = list;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        WhatsappCategoryList whatsappCategoryList = this.selectedCategoryId;
        WhatsappStickerListActivity whatsappStickerListActivity = this.activity;
        List list = this.list;
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            // A null result still sends the request, with a null token.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The category id is sent in its string form, with the flag set to true.
            baseApi.getWhatsappStickers(token, String.valueOf(whatsappCategoryList.getId()), Boolean.TRUE)
                    .enqueue((retrofit2.Callback) new TemplateLoadCallback(whatsappStickerListActivity, list, whatsappCategoryList));
        } else {
            // The failure branch must hide the spinner itself, since no callback will run to do
            // it.
            whatsappStickerListActivity.findViewById(com.alvovan.adbanao.R.id.loadingAnimation).setVisibility(android.view.View.GONE);
            Toast.makeText(whatsappStickerListActivity, "Could not load stickers. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}

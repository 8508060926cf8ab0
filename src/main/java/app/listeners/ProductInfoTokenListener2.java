/*
 * Runs when a Firebase ID-token request completes. On success it reads the stored user data JSON
 * and builds a paginated template request from fixed values plus the user's sub-industry name. It
 * then asks for the given page of automatic product ad templates. The response goes to
 * ProductInfoCallback along with the activity and the loadFirstPage flag. A failed token task
 * sends no request.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import com.alvovan.adbanao.model.PaginatedTemplateListRequest;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class ProductInfoTokenListener2 implements OnCompleteListener<GetTokenResult> {
    public final int page;
    public final ProductInfoEnterActivity activity;
    public final boolean loadFirstPage;

    @Override
    public final void onComplete(final Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The UserData string is parsed with Gson; if it is null or empty, fromJson returns
            // null and the next line throws NullPointerException.
            final UploadBrandDetailsModel uploadBrandDetailsModel = new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            final List<String> templatePreferLanguageList = uploadBrandDetailsModel.getTemplatePreferLanguageList();
            if (templatePreferLanguageList != null && templatePreferLanguageList.size() == 1) {
                // The single preferred language is read but not used.
                templatePreferLanguageList.get(0).length();
            }
            // Only the sub-industry name varies between users; the other arguments are constants,
            // and the last one is null.
            final PaginatedTemplateListRequest paginatedTemplateListRequest = new PaginatedTemplateListRequest("629", "Business", uploadBrandDetailsModel.getSubIndustryName(), "4", false, "1", true, null);
            final ApiService api = ApiClient.INSTANCE.getApiService();
            final GetTokenResult tokenResult = task.getResult();
            String token;
            if (tokenResult == null) {
                token = null;
            }
            else {
                token = tokenResult.getToken();
            }
            // A successful task that lacks a token string throws here, so no request is made.
            Objects.requireNonNull(token);
            // The page number is passed separately from the request body, so the same body serves
            // every page.
            api.getAutoProductAdTemplates(token, page, paginatedTemplateListRequest).enqueue(new ProductInfoCallback(activity, loadFirstPage));
        }
    }

    public ProductInfoTokenListener2(int page, ProductInfoEnterActivity activity, boolean loadFirstPage) {
        this.page = page;
        this.activity = activity;
        this.loadFirstPage = loadFirstPage;
    }
}

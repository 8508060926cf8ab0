/*
 * After a Firebase ID token request completes, saves the AI image maker activity's current text
 * shuffle entry with its id, text and subcategory id to the API. A failed token task does nothing
 * at all. The reply is handed to an EmptyResponseCallback.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.TextShuffleModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class AiImageTextShuffleTokenListener implements OnCompleteListener<GetTokenResult> {
    public final AiImageMakerActivity activity;

    public AiImageTextShuffleTokenListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        AiImageMakerActivity aiImageMakerActivity = this.activity;
        Intrinsics.checkNotNullParameter(aiImageMakerActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task without a token throws NullPointerException, and nothing is saved.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // textShuffle and subCategory must both be set on the activity before this runs;
            // checkNotNull throws NullPointerException if either is null.
            TextShuffleModel textShuffleModel = aiImageMakerActivity.textShuffle;
            Intrinsics.checkNotNull(textShuffleModel);
            int id = textShuffleModel.getId();
            String text = textShuffleModel.getText();
            GetSubCategoryModel getSubCategoryModel = aiImageMakerActivity.subCategory;
            Intrinsics.checkNotNull(getSubCategoryModel);
            String subCategory_id = getSubCategoryModel.getSubCategory_id();
            // A null subcategory id is sent as an empty string rather than stopping the save.
            if (subCategory_id == null) {
                subCategory_id = "";
            }
            // The call is queued and this method returns before the server answers.
            api.saveTextShuffle(token, id, text, subCategory_id).enqueue(new EmptyResponseCallback());
        }
    }
}

/*
 * Reads the purchase selection straight from MerchandiseDetailsActivity fields and its quantity
 * TextView at completion time, so the activity and its views must still exist then. Every value is
 * put into the map as a string, and imageUrls goes in as the logo entry. Both the sent request and
 * the failure path are handled by a PrintMediaOrderCallback built on the same activity.
 */
package app.merchandise;

import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.merchandise.model.MerchandiseListModel;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Once the token task succeeds, builds a purchase lead from the product, size, colour and quantity
 * selected in the activity and sends it. PrintMediaOrderCallback handles the reply.
 * A failed token task sends nothing and goes to its error side, which hides the loader.
 */
public final class MerchandiseUploadCallback implements OnCompleteListener<GetTokenResult> {
    public final MerchandiseDetailsActivity activity;
    public final String imageUrls;

    public MerchandiseUploadCallback(MerchandiseDetailsActivity merchandiseDetailsActivity, String imageUrls) {
        this.activity = merchandiseDetailsActivity;
        this.imageUrls = imageUrls;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        String imageUrls = this.imageUrls;
        int n = MerchandiseDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(imageUrls, "$imageUrls");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id comes from the stored UserId string.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            MerchandiseListModel product = merchandiseDetailsActivity.product;
            String token = null;
            // With no product, String.valueOf receives null and the id is sent as the text "null".
            hashMap.put("product_id", String.valueOf(product == null ? null : product.getId()));
            // Size and colour are put as they are, even if null.
            hashMap.put("size", merchandiseDetailsActivity.selectedSize);
            hashMap.put("color", merchandiseDetailsActivity.selectedColor);
            // The quantity is whatever text the view shows, which the quantity buttons keep equal
            // to the activity's pageNumber count.
            hashMap.put("quantity", ((TextView) merchandiseDetailsActivity._$_findCachedViewById(R.id.txtMerchandiseQuantity)).getText().toString());
            MerchandiseListModel frontProduct = merchandiseDetailsActivity.product;
            String backImage = "";
            GetTemplatesModel frontImgData;
            String frontImage;
            // A missing product, front image data or sample image all give an empty front_image
            // rather than null.
            if (frontProduct == null || (frontImgData = frontProduct.frontImgData) == null || (frontImage = frontImgData.getSample_image()) == null) {
                frontImage = "";
            }
            hashMap.put("front_image", frontImage);
            MerchandiseListModel backProduct = merchandiseDetailsActivity.product;
            // The back image follows the same rule, starting from "" and replaced only when every
            // step is non-null.
            if (backProduct != null) {
                GetTemplatesModel backImgData = backProduct.backImgData;
                if (backImgData != null) {
                    String sampleImage = backImgData.getSample_image();
                    if (sampleImage != null) {
                        backImage = sampleImage;
                    }
                }
            }
            hashMap.put("back_image", backImage);
            hashMap.put("logo", imageUrls);
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // A successful task without a token throws here, and no lead is sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.savePrintMediaProductPurchaseLead(token, hashMap).enqueue((retrofit2.Callback) new PrintMediaOrderCallback(merchandiseDetailsActivity));
        } else {
            // The failure path shows the try_again message through the same handler type used for
            // replies.
            new PrintMediaOrderCallback(merchandiseDetailsActivity).showErrorMessage(merchandiseDetailsActivity.getString(com.adbanao.R.string.try_again));
        }
    }
}

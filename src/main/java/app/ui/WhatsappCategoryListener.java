package app.ui;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import u.v.c.k_2;

import java.util.ArrayList;

/**
 * After the token task completes, requests data for this category item and passes the reply to
 * StickerCategoryCallback2 along with the fragment and item.
 */
public final class WhatsappCategoryListener implements OnCompleteListener {

    public final NewHomeFragment newHomeFragment;

    public final WhatsappCategoryList item;

    public WhatsappCategoryListener(NewHomeFragment newHomeFragment, WhatsappCategoryList item) {
        this.newHomeFragment = newHomeFragment;
        this.item = item;
    }

    @Override
    public final void onComplete(Task task) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        WhatsappCategoryList item = this.item;
        ArrayList<BirthdayCustomer> birthdayCustomers = NewHomeFragment.birthdayCustomers;
        k_2.f(newHomeFragment, "this$0");
        k_2.f(item, "$item");
        k_2.f(task, "tokenResult");
        // Nothing is requested when the token task fails.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            // token is null when the task has no result.
            String token = tokenResult == null ? null : tokenResult.a;
            AppUtils.createRequestH2(token, token, "tokenResult.result?.token!!", apiService, token).H(new StickerCategoryCallback2(newHomeFragment, item));
        }
    }
}

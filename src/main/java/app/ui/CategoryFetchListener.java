package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

import java.util.ArrayList;

/**
 * Once the token task completes, requests all learn statuses for the home fragment.
 */
public final class CategoryFetchListener implements OnCompleteListener {

    public final NewHomeFragment newHomeFragment;

    public CategoryFetchListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task task) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        ArrayList<BirthdayCustomer> birthdayCustomers = NewHomeFragment.birthdayCustomers;
        k_2.f(newHomeFragment, "this$0");
        k_2.f(task, "tokenResult");
        // Nothing is requested when the token task fails.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // Only page 1 is requested here. LearnVideoCallback handles the reply.
            apiService.getPaginatedLearnStatusAll(token, 1).H(new LearnVideoCallback(newHomeFragment));
        }
    }
}

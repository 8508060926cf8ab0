package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Deletes the given template on the server once the auth token task finishes; the outcome is
 * handled by PosterDeleteCallback on the fragment.
 */
public final class TemplateTokenListener implements OnCompleteListener {
    public final SortTemplateModel template;

    public final NewHomeFragment fragment;

    public TemplateTokenListener(SortTemplateModel sortTemplateModel, NewHomeFragment newHomeFragment) {
        this.template = sortTemplateModel;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task task) {
        String str;
        SortTemplateModel sortTemplateModel = this.template;
        NewHomeFragment newHomeFragment = this.fragment;
        ArrayList<BirthdayCustomer> arrayList = NewHomeFragment.birthdayList;
        k_2.f(sortTemplateModel, "$template");
        k_2.f(newHomeFragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed token task sends nothing and runs no callback, so the fragment gets no response
        // at all.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            String id = sortTemplateModel.getId();
            k_2.c(id);
            // The template id is the only field sent, under the key "id".
            hashMap.put("id", id);
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            if (tokenResult == null) {
                str = null;
            } else {
                str = tokenResult.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            api.deleteTemplate(str, hashMap).H(new PosterDeleteCallback(newHomeFragment));
        }
    }
}

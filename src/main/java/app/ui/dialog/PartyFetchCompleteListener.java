package app.ui.dialog;

import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

import u.v.c.Intrinsics;

/**
 * Loads the active party list once a token task completes. PartyListCallback handles the reply for
 * this dialog.
 */
public final class PartyFetchCompleteListener implements OnCompleteListener<o.l.d.m.g> {
    public final IndustrySelectDialog dialog;

    public PartyFetchCompleteListener(IndustrySelectDialog industrySelectDialog) {
        this.dialog = industrySelectDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<o.l.d.m.g> task) {
        IndustrySelectDialog industrySelectDialog = this.dialog;
        int i = IndustrySelectDialog.ZERO_VALUE;
        Intrinsics.f(industrySelectDialog, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed task ends here with no message or retry, so the party list stays as it was.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = task.getResult();
            String str = null;
            if (result != null) {
                str = result.a;
            }
            Intrinsics.c(str);
            Intrinsics.e(str, "tokenResult.result?.token!!");
            api.getActivePartyList(str).H((a0.f<SuperResponse<List<Party>>>) (a0.f) new PartyListCallback(industrySelectDialog));
        }
    }
}

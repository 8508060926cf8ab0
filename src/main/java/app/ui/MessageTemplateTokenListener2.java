package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import u.v.c.k_2;

/**
 * When the token task finishes, requests the captions of the stored user id and passes the
 * response to MyPosterSuccessCallback.
 */
public final class MessageTemplateTokenListener2 implements OnCompleteListener {
    public final MyPosterFragment fragment;
    public MessageTemplateTokenListener2(MyPosterFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onComplete(Task tokenResult) {
        MyPosterFragment this$0 = this.fragment;
        int i = MyPosterFragment.INITIAL_COUNT;
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task ends here without a request or message.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String str;
            if (result == null) {
                str = null;
            } else {
                str = result.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            // The user id is read from stored values each time, not cached.
            String stringValue = AppUtilsKt.getStringValue("UserId");
            apiService.getCaptionsByUserId(str, stringValue)
                    .H(new MyPosterSuccessCallback(this$0));
        }
    }
}

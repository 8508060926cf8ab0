/*
 * Once a Firebase ID token is obtained, starts a PurchaseCoroutine on the IO dispatcher. The
 * coroutine receives the completed task plus the page number, card id, title, user id and list
 * type captured at construction. A failed token task starts nothing.
 */
package app.evritia.callback;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

// Token Result Lister
public final class TokenCoroutineListener implements OnCompleteListener<GetTokenResult> {
    public final String $cardId;
    public final String $listType;
    public final int $pageNo;
    public final String $title;
    public final String $userId;
    public final NeevEvriTiaFragment get_context;

    /**
     * Arguments are stored in order as page number, fragment, card id, title, user id and list
     * type, so callers must keep that order.
     */
    public TokenCoroutineListener(int i, NeevEvriTiaFragment neevEvriTiaFragment, String str, String str2, String str3, String str4) {
        this.$pageNo = i;
        this.get_context = neevEvriTiaFragment;
        this.$cardId = str;
        this.$title = str2;
        this.$userId = str3;
        this.$listType = str4;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // Each completion builds a new scope on the IO dispatcher that no fragment lifecycle
            // cancels. EmptyCoroutineContext and DEFAULT start it at once with no added context.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseCoroutine(task, this.$pageNo, this.get_context, this.$cardId, this.$title, this.$userId, this.$listType, null));
        }
    }
}

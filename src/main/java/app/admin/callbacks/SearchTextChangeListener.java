/*
 * RxJava consumer that starts a subcategory search for each text it receives that has two or more
 * characters. It asks the current Firebase user for an ID token and hands the text to a
 * SearchKeywordTokenListener, which sends the request once the token is ready.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextChangeListener implements Consumer {
    public final SearchSubcategoryActivity activity;

    public SearchTextChangeListener(SearchSubcategoryActivity activity) {
        this.activity = activity;
    }

    @Override // q.b.n.c
    public final void accept(Object item) {
        SearchSubcategoryActivity activity = this.activity;
        String text = (String) item;
        int i = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Shorter text, such as a single letter, is ignored and no token is requested.
        if (text.length() >= 2) {
            Intrinsics.checkNotNullExpressionValue(text, "t");
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser firebaseUser = instance.getCurrentUser();
            // If instance.getCurrentUser() is null, no search is started.
            Task getTokenTask = firebaseUser == null ? null : firebaseUser.getIdToken(false);
            if (getTokenTask != null) {
                getTokenTask.addOnCompleteListener(new SearchKeywordTokenListener(text, activity));
            }
        }
    }
}

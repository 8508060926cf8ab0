package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import o.l.d.m.f;
import q.b.n.c;
import u.v.c.k_2;

/**
 * Starts a subcategory search for each text value it receives.
 */
public final class SearchTextChangeListener implements c {
    public final SearchSubcategoryActivity activity;

    public SearchTextChangeListener(SearchSubcategoryActivity activity) {
        this.activity = activity;
    }

    @Override // q.b.n.c
    public final void a(Object str) {
        SearchSubcategoryActivity activity = this.activity;
        String str2 = (String) str;
        int i = SearchSubcategoryActivity.defaultCode;
        k_2.f(activity, "this$0");
        // Texts shorter than two characters are ignored. "a" sends nothing, while "ab" sends a
        // request.
        if (str2.length() >= 2) {
            k_2.e(str2, "t");
            FirebaseAuth instance = FirebaseAuth.getInstance();
            f firebaseUser = instance.f;
            // If instance.f is null, no search is started.
            Task getTokenTask = firebaseUser == null ? null : firebaseUser.b(false);
            if (getTokenTask != null) {
                getTokenTask.addOnCompleteListener(new SearchKeywordTokenListener(str2, activity));
            }
        }
    }
}

package com.alvovan.adbanao.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;

/**
 * Once the ID token is ready, sends the politician profile built by
 * UploadPoliticianElementsActivity.uploadProfile; SaveProfileCallback handles the answer.
 */
public final class SaveProfileListener implements OnCompleteListener<GetTokenResult> {
    public final HashMap map;
    public final UploadPoliticianElementsActivity activity;

    public SaveProfileListener(HashMap map, UploadPoliticianElementsActivity activity) {
        this.map = map;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        // Without a token nothing is sent; the callback's error side hides the loader and says
        // the save failed, as for a failed request.
        if (tokenResult.isSuccessful() && tokenResult.getResult() != null) {
            String token = tokenResult.getResult().getToken();
            ApiClient.INSTANCE.getApiService().registerMobileUser(token, map)
                    .enqueue(new SaveProfileCallback(activity));
        } else {
            new SaveProfileCallback(activity).showErrorMessage("");
        }
    }
}

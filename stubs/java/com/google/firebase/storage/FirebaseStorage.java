// Stand-in for firebase-storage (not served here): files go to the stand-in backend, at the app's backend base
// URL (system property "adbanao.api.base_url", else the string resource "api_base_url"): putFile POSTs them to
// <base URL>/upload, and the backend serves them back at <base URL>/files/<path>.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import okhttp3.OkHttpClient;

public class FirebaseStorage {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;

    private FirebaseStorage(Context context) {
        this.context = context;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** The backend base URL without a trailing slash. */
    String baseUrl() {
        String url = System.getProperty("adbanao.api.base_url");
        if (url == null) {
            url = context.getString(context.getResources().getIdentifier("api_base_url", "string", context.getPackageName()));
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}

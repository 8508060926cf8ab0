/*
 * Checks each WhatsApp package in turn and returns true at the first one that answers yes. For
 * each installed, enabled app it queries that app's whitelist provider, passing this app's
 * authority and the pack identifier. A null cursor, an empty cursor or a result other than 1 moves
 * on to the next package.
 */
package com.alvovan.adbanao.whatsppsticker.whatsapp_api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp (consumer or business) whether it already has a sticker pack of this app.
 */
public final class WhitelistCheck {
    /**
     * The consumer app is checked first, then the business app.
     */
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    private WhitelistCheck() {
    }

    public static boolean isWhitelisted(Context context, String identifier) {
        for (String whatsapp : WHATSAPP_PACKAGES) {
            if (!isInstalled(context, whatsapp)) {
                continue;
            }
            Uri uri = new Uri.Builder().scheme("content").authority(whatsapp + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                    .appendQueryParameter("identifier", identifier)
                    .build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // If the "result" column is missing, getColumnIndexOrThrow throws
                // IllegalArgumentException.
                if (cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // An app that is installed but disabled counts as not installed.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Handles a QR scan result for digital cards. A successful scan whose content contains vbizcard
 * yields two ids: the last path segment of the fragment's current qrLink and the last path segment
 * of the scanned value. When online with a signed-in user, it starts an ID token request whose
 * TemplateUpdateCompleteListener binds the scanned id to the card. Offline, the loader is hidden
 * and a no-internet snackbar is shown. Any other content gives an Invalid QR code toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeResultHandler implements androidx.activity.result.ActivityResultCallback<io.github.g00fy2.quickie.QRResult> {
    public final MyDigiCardsFragment fragment;

    public QrCodeResultHandler(MyDigiCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(io.github.g00fy2.quickie.QRResult scanResult) {
        final MyDigiCardsFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Cancelled or failed scans fall through, and nothing happens.
        if (scanResult instanceof io.github.g00fy2.quickie.QRResult.QRSuccess) {
            String barcode = ((io.github.g00fy2.quickie.QRResult.QRSuccess) scanResult).getContent().getRawValue();
            // The check is case-sensitive and matches vbizcard anywhere in the scanned value.
            if (kotlin.text.StringsKt.contains(barcode, "vbizcard", false)) {
                String str = fragment.qrLink;
                Intrinsics.checkNotNull(str);
                String str2 = fragment.qrLink;
                Intrinsics.checkNotNull(str2);
                // Keeps the text after the last slash. Example: a/b/abc gives abc, and a value
                // with no slash gives the whole string, since lastIndexOf returns -1 and the start
                // becomes 0. qrLink must be non-null here or checkNotNull throws.
                String substring = str.substring(str2.lastIndexOf('/') + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                String substring2 = barcode.substring(barcode.lastIndexOf('/') + 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                if (AppUtilsKt.isNetworkAvailable(requireContext)) {
                    com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    // With no signed-in user or no token task, the method ends silently and the
                    // loader is left as it was.
                    if (currentUser != null) {
                        Task tokenResult = currentUser.getIdToken(false);
                        if (tokenResult != null) {
                            tokenResult.addOnCompleteListener(new TemplateUpdateCompleteListener(substring, substring2, fragment));
                        }
                    }
                } else {
                    ((LottieAnimationView) fragment.findCachedViewById(R.id.loaderView)).setVisibility(View.GONE);
                    ConstraintLayout rootView = (ConstraintLayout) fragment.findCachedViewById(R.id.rootView);
                    Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
                    String string = fragment.getString(com.adbanao.R.string.no_internet_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
                    AppUtilsKt.showSnackbar(rootView, string);
                }
            } else {
                Toast.makeText(fragment.requireContext(), "Invalid QR code", Toast.LENGTH_LONG).show();
            }
        }
    }
}

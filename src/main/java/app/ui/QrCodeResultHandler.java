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
import u.v.c.k_2;

/**
 * Handles a QR scan result. Results of any other subtype are ignored without a message.
 */
public final class QrCodeResultHandler implements m.a.n.b {
    public final MyDigiCardsFragment fragment;

    public QrCodeResultHandler(MyDigiCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        final MyDigiCardsFragment fragment = this.fragment;
        q.a.b.a.k_2 scanResult = (q.a.b.a.k_2) obj;
        int i2 = MyDigiCardsFragment.DEFAULT_FLAG;
        Objects.requireNonNull(fragment);
        if (scanResult instanceof q.a.b.a.k_2.c) {
            String barcode = ((q.a.b.a.k_2.c) scanResult).a_4.a();
            // Barcodes that fail the "vbizcard" check show "Invalid QR code" and send nothing.
            if (u.b0.a.d(barcode, "vbizcard", false, 2)) {
                String str = fragment.qrLink;
                k_2.c(str);
                String str2 = fragment.qrLink;
                k_2.c(str2);
                // The old id comes from qrLink and the new id from the scanned text. Both are cut
                // just after the '/' found by the same search. qrLink must be set before a scan
                // arrives.
                String substring = str.substring(u.b0.a.t(str2, '/', 0, false, 6) + 1);
                k_2.e(substring, "this as java.lang.String).substring(startIndex)");
                String substring2 = barcode.substring(u.b0.a.t(barcode, '/', 0, false, 6) + 1);
                k_2.e(substring2, "this as java.lang.String).substring(startIndex)");
                Context requireContext = fragment.requireContext();
                k_2.e(requireContext, "requireContext()");
                // When offline, the loader is hidden and the no-internet snackbar is shown. No
                // request is made.
                if (AppUtilsKt.isNetworkAvailable(requireContext)) {
                    o.l.d.m.f currentUser = FirebaseAuth.getInstance().f;
                    // With no current user nothing is sent, and the loader is left as it is.
                    if (currentUser != null) {
                        Task tokenResult = currentUser.b(false);
                        if (tokenResult != null) {
                            tokenResult.addOnCompleteListener(new TemplateUpdateCompleteListener(substring, substring2, fragment));
                        }
                    }
                } else {
                    ((LottieAnimationView) fragment._$_findCachedViewById(R.id.loaderView)).setVisibility(View.GONE);
                    ConstraintLayout rootView = (ConstraintLayout) fragment._$_findCachedViewById(R.id.rootView);
                    k_2.e(rootView, "rootView");
                    String string = fragment.getString(com.adbanao.R.string.no_internet_connection);
                    k_2.e(string, "getString(R.string.no_internet_connection)");
                    AppUtilsKt.showSnackbar(rootView, string);
                }
            } else {
                Toast.makeText(fragment.requireContext(), "Invalid QR code", Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * RxJava consumer that shows or hides the host activity's toolbar according to a Boolean emission,
 * but only while the fragment still has a context. Any exception is caught and only printed, such
 * as a null value, a host that is not Redesign1ProActivity, or a missing activity.
 */
package app.pro.listeners2;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class ProStatusCallback implements Consumer {
    public final RedesignProFragment fragment;

    public ProStatusCallback(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void accept(Object value) {
        Fragment fragment = this.fragment;
        Boolean hideToolbar = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // A null context means the fragment is not attached, so the emission is ignored.
            if (fragment.getContext() != null) {
                Intrinsics.checkNotNullExpressionValue(hideToolbar, "t");
                if (hideToolbar) {
                    ((Redesign1ProActivity) fragment.requireActivity()).setToolbarHidden(true);
                } else {
                    ((Redesign1ProActivity) fragment.requireActivity()).setToolbarHidden(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

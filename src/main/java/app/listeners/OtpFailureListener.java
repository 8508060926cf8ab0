/*
 * Shared failure listener whose only action is to check that the reported exception is non-null;
 * the failure itself is ignored.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class OtpFailureListener implements OnFailureListener {
    /**
     * Created once in the static block and reused, since it holds no state.
     */
    public static final OtpFailureListener INSTANCE;

    private final void invoke(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onFailure(Exception e) {
        this.invoke(e);
    }

    static {
        OtpFailureListener instance = new OtpFailureListener();
        INSTANCE = instance;
    }
}

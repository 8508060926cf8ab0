/*
 * Runs once the CameraX provider future is ready. It binds a preview and an image capture use case
 * on the back camera to the scan card activity's lifecycle. The preview draws into the viewFinder
 * PreviewView. The ImageCapture instance is stored in the activity's cameraProvider field, so the
 * bound instance and the field are the same object. Binding errors are only logged, while anything
 * thrown while getting the provider leaves run unchanged.
 */
package app.listeners;

import android.util.Log;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.internal.IoConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ScanCardAtivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CameraBindingRunnable implements Runnable {

    public final ListenableFuture cameraProviderFuture;
    public final ScanCardAtivity activity;

    public CameraBindingRunnable(ListenableFuture future, ScanCardAtivity scanCardAtivity) {
        this.cameraProviderFuture = future;
        this.activity = scanCardAtivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Future future = this.cameraProviderFuture;
            ScanCardAtivity scanCardAtivity = this.activity;
            String[] strArr = ScanCardAtivity.CAMERA_PERMISSIONS;
            Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
            Intrinsics.checkNotNullParameter(scanCardAtivity, "this$0");
            // get() blocks until the provider is ready. Its checked ExecutionException or
            // InterruptedException reach the outer catch.
            Object obj = future.get();
            Intrinsics.checkNotNullExpressionValue(obj, "cameraProviderFuture.get()");
            ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) obj;
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(((PreviewView) scanCardAtivity._$_findCachedViewById(R.id.viewFinder)).getSurfaceProvider());
            Intrinsics.checkNotNullExpressionValue(preview, "Builder()\n              …ovider)\n                }");
            ImageCapture imageCapture = new ImageCapture.Builder().build();
            // The field is assigned before binding, so it holds the exact ImageCapture passed to
            // bindToLifecycle below.
            scanCardAtivity.cameraProvider = imageCapture;
            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
            try {
                // This clears use cases bound earlier, so a repeated run starts binding from an
                // empty set.
                processCameraProvider.unbindAll();
                // Tying the camera to the activity's lifecycle lets CameraX open and close it as
                // the activity starts and stops.
                processCameraProvider.bindToLifecycle(scanCardAtivity, cameraSelector, preview, scanCardAtivity.cameraProvider);
            } catch (Exception e) {
                // On a binding failure the screen is left without a running camera, and run still
                // returns normally.
                Log.e("CameraXGFG", "Use case binding failed", e);
            }
        } catch (Throwable thrown) {
            // Every throwable goes to rethrow, which throws it as it is instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    // Lets the checked exceptions of Future.get() pass through run() unwrapped
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown and run needs no
        // throws clause.
        throw (T) thrown;
    }
}

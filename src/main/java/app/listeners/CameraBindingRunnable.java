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

/**
 * Runs once the camera provider future has completed. Binds a back-camera preview and an image
 * capture use case to the scanning activity's lifecycle.
 */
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
            Intrinsics.f(future, "$cameraProviderFuture");
            Intrinsics.f(scanCardAtivity, "this$0");
            // get() blocks until the provider is ready. An interrupted or failed future leaves
            // through the outer catch and rethrow below.
            Object obj = future.get();
            Intrinsics.e(obj, "cameraProviderFuture.get()");
            ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) obj;
            Preview preview = new Preview.Builder().c();
            preview.setSurfaceProvider(((PreviewView) scanCardAtivity._$_findCachedViewById(R.id.viewFinder)).getSurfaceProvider());
            Intrinsics.e(preview, "Builder()\n              …ovider)\n                }");
            // Build the image capture use case; the input format falls back to YUV (35) with a capture processor, else JPEG (256)
            MutableOptionsBundle optionsBundle;
            ImageCapture.Builder builder = new ImageCapture.Builder(optionsBundle = MutableOptionsBundle.A());
            Config.OptionPriority optionPriority = Config.OptionPriority.OPTIONAL;
            // As the message says, a bundle holding both of these options is rejected before the
            // builder is used any further.
            if (optionsBundle.d(ImageOutputConfig.b, null) != null && builder.a.d(ImageOutputConfig.d, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            Integer bufferFormat = builder.a.d(ImageCaptureConfig.x, null);
            if (bufferFormat != null) {
                // As its message says, this check makes an explicit buffer format and a capture
                // processor exclusive. The format is copied into the input format only after the
                // check passes.
                unnamed.i.l(builder.a.d(ImageCaptureConfig.w, null) == null,
                        "Cannot set buffer format with CaptureProcessor defined.");
                builder.a.C(ImageInputConfig.a, optionPriority, bufferFormat);
            } else if (builder.a.d(ImageCaptureConfig.w, null) != null) {
                builder.a.C(ImageInputConfig.a, optionPriority, 35);
            } else {
                builder.a.C(ImageInputConfig.a, optionPriority, 256);
            }
            // The use case is built before the checks below run, so a failing check discards it
            // unused.
            ImageCapture imageCapture = new ImageCapture(builder.b());
            Size size = builder.a.d(ImageOutputConfig.d, null);
            if (size != null) {
                // The ratio keeps the raw dimensions. For example, 1920x1080 becomes the Rational
                // 1920/1080.
                imageCapture.s = new Rational(size.getWidth(), size.getHeight());
            }
            // When unset, the outstanding image count defaults to 2. Any value below 1 fails.
            unnamed.i.l(builder.a.d(ImageCaptureConfig.y, 2).intValue() >= 1, "Maximum outstanding image count must be at least 1");
            unnamed.i.q(builder.a.d(IoConfig.n, unnamed.i.x0()), "The IO executor can't be null");
            m.e.b.h3.l1 mutableConfig = builder.a;
            Config.Option<Integer> flashModeOption = ImageCaptureConfig.u;
            // Flash mode is checked only when it was set, and only 0, 1 and 2 pass.
            if (mutableConfig.b(flashModeOption)) {
                int flashMode = builder.a.a(flashModeOption).intValue();
                if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
                    throw new IllegalArgumentException(AppUtils.concat("The flash mode is not allowed to set: ", flashMode));
                }
            }
            // Stored on the activity before binding, so it stays set even when binding fails.
            scanCardAtivity.cameraProvider = imageCapture;
            CameraSelector cameraSelector = CameraSelector.c;
            Intrinsics.e(cameraSelector, "DEFAULT_BACK_CAMERA");
            try {
                processCameraProvider.c();
                processCameraProvider.bindToLifecycle(scanCardAtivity, cameraSelector, preview, scanCardAtivity.cameraProvider);
            } catch (Exception e) {
                // Binding errors are only logged, so the activity keeps running without a bound
                // camera.
                Log.e("CameraXGFG", "Use case binding failed", e);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves run() unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Lets the checked exceptions of Future.get() pass through run() unwrapped
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

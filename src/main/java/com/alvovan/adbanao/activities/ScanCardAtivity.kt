/*
 * Shows a camera screen for capturing a card. onCreate wires the rotate, close and capture buttons
 * to listener objects that receive this activity. It then starts CameraX if camera permission is
 * already held, and otherwise requests it with code 20. startCamera obtains the
 * ProcessCameraProvider asynchronously and passes it to CameraBindingRunnable on the main thread.
 * cameraExecutor is a single background thread that lives from onCreate to onDestroy.
 */
package com.alvovan.adbanao.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.alvovan.adbanao.R

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.listeners.CameraBindingRunnable
import app.listeners.ScanCardInsetsPaddingListener
import app.listeners.ScanCardCaptureClickListener
import app.listeners.ScanCardCloseListener
import app.listeners.ScanCardToggleClickListener

class ScanCardAtivity : AppCompatActivity() {

    @JvmField var cameraProvider: ImageCapture? = null
    @JvmField var cacheDirectory: File? = null
    /**
     * Assigned near the end of onCreate. Any access before that throws
     * UninitializedPropertyAccessException, and onDestroy depends on onCreate having reached that
     * point.
     */
    lateinit var cameraExecutor: ExecutorService
    @JvmField var isProcessing: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_card_ativity)

        // Apply window insets to the root view on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(R.id.rootView90), ScanCardInsetsPaddingListener.INSTANCE)
        }

        // Rotate button
        findViewById<LinearLayout>(R.id.linearButtonRotate).setOnClickListener(ScanCardToggleClickListener(this))

        // Close button
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(ScanCardCloseListener(this))

        // Camera permission and setup
        if (hasCameraPermission()) {
            startCamera()
        } else {
            // The code 20 must match the check in onRequestPermissionsResult, or the reply is
            // ignored.
            ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 20)
        }


        findViewById<ImageView>(R.id.camera_capture_button).setOnClickListener(ScanCardCaptureClickListener(this))


        // These are set after startCamera is called. The binding runnable is posted to the main
        // executor, so it runs only after onCreate returns, when both values are in place.
        cacheDirectory = cacheDir
        cameraExecutor = Executors.newSingleThreadExecutor()
    }


    fun hasCameraPermission(): Boolean {
        // Returns true only if every entry in CAMERA_PERMISSIONS is granted. The list currently
        // has one entry.
        return CAMERA_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Running the listener on the main executor lets CameraBindingRunnable bind use cases from
        // the UI thread once the provider is ready.
        cameraProviderFuture.addListener(CameraBindingRunnable(cameraProviderFuture, this), ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets queued tasks finish but rejects new ones.
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 20) {
            // Rechecks the live permission state instead of reading grantResults. If permission is
            // denied, the activity closes because it cannot work without the camera.
            if (hasCameraPermission()) {
                startCamera()
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
    companion object {
        /**
         * Both hasCameraPermission and the permission request read this array, so adding a
         * permission here covers both.
         */
        @JvmField val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }

}

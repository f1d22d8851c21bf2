package com.lorradex.textmagnifier.ui.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.util.Range
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.Toast
import app.core.base.ui.common.BaseActivity
import app.ui.binding.ZoomBinding
import com.lorradex.magnifier.R

/**
 * 放大镜: the back camera's preview in previewView; zoom_in and zoom_out step the camera's zoom
 * within its range. Without a camera the screen says so and the zoom buttons stay disabled.
 */
class ZoomActivity : BaseActivity() {
    private lateinit var binding: ZoomBinding
    private lateinit var cameraManager: CameraManager
    private var cameraId: String? = null
    private var characteristics: CameraCharacteristics? = null
    private var zoomRange = Range(1f, 1f)
    private var zoomRatio = 1f

    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var previewSurface: Surface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayout.titleText.setText(R.string.tools_zoom)
        binding.titleLayout.backButton.setOnClickListener { finish() }
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Prefers a back-facing lens and falls back to the first camera listed; no cameras at all
        // gives null.
        cameraId = try {
            cameraManager.cameraIdList.let { ids ->
                ids.firstOrNull {
                    cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) ==
                        CameraCharacteristics.LENS_FACING_BACK
                } ?: ids.firstOrNull()
            }
        } catch (e: CameraAccessException) {
            null
        }
        val id = cameraId
        if (id == null) {
            binding.zoomIn.isEnabled = false
            binding.zoomOut.isEnabled = false
            Toast.makeText(this, R.string.zoom_no_camera, Toast.LENGTH_LONG).show()
            return
        }
        val info = cameraManager.getCameraCharacteristics(id)
        characteristics = info
        // From API 30 the camera reports its zoom-ratio range. Before that, or when the key is
        // missing, the range is 1 to the maximum digital zoom. With neither key it is 1 to 1, and
        // the buttons change nothing.
        zoomRange = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
        } else {
            null
        } ?: Range(1f, info.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f)
        // Each tap moves by ZOOM_STEP, clamped in setZoom. With a range of 1 to 8, zoom_in from 1
        // gives 1.5, and zoom_out at 1 stays at 1.
        binding.zoomIn.setOnClickListener { setZoom(zoomRatio + ZOOM_STEP) }
        binding.zoomOut.setOnClickListener { setZoom(zoomRatio - ZOOM_STEP) }

        val textureView = TextureView(this)
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The surface and the camera become ready in either order. Both callbacks call
            // startPreview, and only the second one to arrive finds both parts and starts the
            // session.
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                previewSurface = Surface(texture)
                startPreview()
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            }

            // The session writes to this surface, so it is closed before the surface is released.
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                session?.close()
                session = null
                previewSurface?.release()
                previewSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
        binding.previewView.addView(
            textureView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        // An empty result, such as a cancelled request, counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCamera() {
        val id = cameraId ?: return
        try {
            // With a null handler, the callbacks run on the calling thread's looper, here the main
            // thread.
            cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // The camera can finish opening after the screen is gone. It is closed so the
                    // device is not held.
                    if (isDestroyed) {
                        device.close()
                        return
                    }
                    camera = device
                    startPreview()
                }

                override fun onDisconnected(device: CameraDevice) {
                    device.close()
                    camera = null
                }

                override fun onError(device: CameraDevice, error: Int) {
                    device.close()
                    camera = null
                }
            }, null)
        } catch (e: CameraAccessException) {
            Toast.makeText(this, R.string.zoom_no_camera, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    // runs once both the camera and the preview surface are there
    private fun startPreview() {
        val device = camera ?: return
        val surface = previewSurface ?: return
        try {
            device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                // applyZoom also sets the repeating request, and without that call the preview
                // would show nothing.
                override fun onConfigured(captureSession: CameraCaptureSession) {
                    session = captureSession
                    applyZoom()
                }

                // With no session, zoom taps do nothing.
                override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                }
            }, null)
        } catch (e: CameraAccessException) {
        }
    }

    private fun setZoom(ratio: Float) {
        zoomRatio = ratio.coerceIn(zoomRange.lower, zoomRange.upper)
        applyZoom()
    }

    /**
     * Each call builds a fresh preview request and replaces the repeating one. It does nothing
     * until the camera, the session and the surface all exist.
     */
    private fun applyZoom() {
        val device = camera ?: return
        val captureSession = session ?: return
        val surface = previewSurface ?: return
        try {
            val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            request.addTarget(surface)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                request.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio)
            } else {
                // before API 30 zoom is a centred crop of the sensor's active area
                characteristics?.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)?.let { area ->
                    val w = (area.width() / zoomRatio).toInt()
                    val h = (area.height() / zoomRatio).toInt()
                    val left = area.left + (area.width() - w) / 2
                    val top = area.top + (area.height() - h) / 2
                    request.set(CaptureRequest.SCALER_CROP_REGION, Rect(left, top, left + w, top + h))
                }
            }
            captureSession.setRepeatingRequest(request.build(), null, null)
        } catch (e: CameraAccessException) {
        }
    }

    /**
     * The session is closed before the camera it runs on.
     */
    override fun onDestroy() {
        session?.close()
        camera?.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Must match the request code checked in onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA = 1
        private const val ZOOM_STEP = 0.5f
    }
}

package com.lorradex.textmagnifier.ui.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.Toast
import app.core.base.ui.common.BaseActivity
import app.ui.binding.FlashlightBinding
import com.lorradex.magnifier.R

/**
 * 手电筒: the button turns the camera's torch on and off.
 */
class FlashlightActivity : BaseActivity() {
    private lateinit var binding: FlashlightBinding
    private lateinit var cameraManager: CameraManager

    // the first camera with a flash, null when there is none
    private var cameraId: String? = null
    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlashlightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.titleText.setText(R.string.tools_flashlight)
        binding.titleBar.backButton.setOnClickListener { finish() }
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // A CameraAccessException counts as no flash. Each tap then shows the no-flash message
        // instead of asking for permission.
        cameraId = try {
            cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: CameraAccessException) {
            null
        }
        binding.flashlightBtn.setOnClickListener { toggle() }
        showState()
    }

    private fun toggle() {
        // The flash check comes before the permission, so a device without a flash never shows the
        // camera permission prompt.
        if (cameraId == null) {
            Toast.makeText(this, R.string.flashlight_no_flash, Toast.LENGTH_SHORT).show()
        } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The tap is finished in onRequestPermissionsResult, which turns the torch on once the
            // permission is granted.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        } else {
            setTorch(!torchOn)
        }
    }

    private fun setTorch(on: Boolean) {
        val id = cameraId ?: return
        try {
            cameraManager.setTorchMode(id, on)
            // torchOn changes only when setTorchMode succeeds, so the button state matches the
            // torch.
            torchOn = on
        } catch (e: CameraAccessException) {
            Toast.makeText(this, R.string.flashlight_no_flash, Toast.LENGTH_SHORT).show()
        }
        showState()
    }

    private fun showState() {
        binding.flashlightBtn.isSelected = torchOn
        binding.light.isSelected = torchOn
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        // A cancelled request arrives with empty results, and firstOrNull then treats it as
        // denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            setTorch(true)
        } else {
            Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // the torch goes off with the screen that turned it on
        if (torchOn) setTorch(false)
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CAMERA = 1
    }
}

/*
 * Runs a QR scanner screen on Scan Kit's RemoteView, which is created in onCreate, added to the
 * rim container and then kept in step by forwarding each activity lifecycle call to it. The scan
 * box is a centred square sized to match the frame that scanArea draws, and scanArea's animation
 * is started on resume and stopped on pause. A flash button toggles the light, and the back button
 * finishes the screen.
 */
package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityDefinedBinding

/**
 * 自定义扫码界面：rim 放相机预览，ScanCodeView 画扫码框。
 * The first scan result with text is returned under [SCAN_RESULT] with RESULT_OK, which is where
 * ScanCodeUtil.getScanCodeValue reads it; back finishes with RESULT_CANCELED.
 */
class DefinedActivity : AppCompatActivity() {

    companion object {
        const val SCAN_RESULT = "scanResult"
    }

    /**
     * Both are set in onCreate; every later lifecycle method uses them.
     */
    private lateinit var mDatabind: ActivityDefinedBinding
    private lateinit var remoteView: RemoteView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, R.layout.activity_defined)
        ImmersionBar.with(this).transparentStatusBar().statusBarView(mDatabind.fakeStatusBar).init()
        mDatabind.backImg.setOnClickListener { finish() }
        // 扫码区域与 ScanCodeView 的扫描框一致：全屏居中、边长 240dp
        val dm = resources.displayMetrics
        // For example at density 3 the side is 720 px, and on a 1080 × 2340 px screen the box runs
        // from (180, 810) to (900, 1530).
        val size = (240 * dm.density).toInt()
        val rect = Rect(
            (dm.widthPixels - size) / 2, (dm.heightPixels - size) / 2,
            (dm.widthPixels + size) / 2, (dm.heightPixels + size) / 2
        )
        // Only QR codes are decoded, and only inside the bounding box.
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(HmsScan.QRCODE_SCAN_TYPE).build()
        remoteView.setOnResultCallback { onScanResult(it) }
        // RemoteView needs its own onCreate before it is shown; the later overrides pass on start,
        // resume, pause, stop and destroy.
        remoteView.onCreate(savedInstanceState)
        mDatabind.rim.addView(
            remoteView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        mDatabind.flushBtn.setOnClickListener {
            remoteView.switchLight()
            // The icon is chosen from lightStatus read after the switch, so it follows the light's
            // actual state.
            mDatabind.flushBtn.setImageResource(if (remoteView.lightStatus) R.drawable.flashlight_on else R.drawable.flashlight_off)
        }
    }

    /**
     * Scan Kit's result callback. Results without text are skipped and scanning goes on; the first
     * one with text closes the screen and goes back to the caller.
     */
    fun onScanResult(results: Array<HmsScan?>?) {
        // A null array, a null entry or an empty original value all fall through to the elvis and
        // return, so scanning goes on.
        val scan = results?.firstOrNull { !it?.originalValue.isNullOrEmpty() } ?: return
        // The whole HmsScan object is put in the extra, not just its text.
        setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, scan))
        finish()
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.scanArea.startScan()
        remoteView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.scanArea.stopScan()
        remoteView.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView.onDestroy()
    }
}

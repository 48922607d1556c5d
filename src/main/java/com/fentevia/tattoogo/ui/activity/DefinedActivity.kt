package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityDefinedBinding

/**
 * 自定义扫码界面：Scan Kit 的 RemoteView 放在 rim 里做相机预览，ScanCodeView 画扫码框。
 * The first non-empty result is returned under [SCAN_RESULT] with RESULT_OK, which is where
 * ScanCodeUtil.getScanCodeValue reads it; back finishes with RESULT_CANCELED.
 */
class DefinedActivity : AppCompatActivity() {

    companion object {
        const val SCAN_RESULT = "scanResult"

        // Same 240 dp square that ScanCodeView draws by default, centred on the screen.
        private const val SCAN_FRAME_SIZE = 240
    }

    private lateinit var mDatabind: ActivityDefinedBinding
    private lateinit var remoteView: RemoteView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, R.layout.activity_defined)
        ImmersionBar.with(this).transparentStatusBar().statusBarView(mDatabind.fakeStatusBar).init()

        val metrics = resources.displayMetrics
        val half = (SCAN_FRAME_SIZE * metrics.density).toInt() / 2
        val centerX = metrics.widthPixels / 2
        val centerY = metrics.heightPixels / 2
        val rect = Rect(centerX - half, centerY - half, centerX + half, centerY + half)

        remoteView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(HmsScan.ALL_SCAN_TYPE)
            .build()
        remoteView.setOnResultCallback { result ->
            // Frames without a readable code are skipped; scanning goes on until one has text.
            val scan = result?.firstOrNull { !it?.originalValue.isNullOrEmpty() } ?: return@setOnResultCallback
            setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, scan))
            finish()
        }
        remoteView.onCreate(savedInstanceState)
        mDatabind.rim.addView(
            remoteView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        mDatabind.backImg.setOnClickListener { finish() }
        mDatabind.flushBtn.setOnClickListener {
            remoteView.switchLight()
            mDatabind.flushBtn.setImageResource(
                if (remoteView.lightStatus) R.drawable.flashlight_on else R.drawable.flashlight_off
            )
        }
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        mDatabind.scanArea.startScan()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
        mDatabind.scanArea.stopScan()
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

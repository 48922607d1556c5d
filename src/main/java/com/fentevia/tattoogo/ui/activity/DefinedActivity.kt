package com.fentevia.tattoogo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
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

    private lateinit var mDatabind: ActivityDefinedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, R.layout.activity_defined)
        ImmersionBar.with(this).transparentStatusBar().statusBarView(mDatabind.fakeStatusBar).init()
        mDatabind.backImg.setOnClickListener { finish() }
        // The torch switch and its dot only make sense over a camera preview in rim, which this
        // screen does not open, so they stay hidden.
        mDatabind.flushBtn.visibility = View.GONE
        mDatabind.point.visibility = View.GONE
    }

    /**
     * Scan Kit's result callback. Results without text are skipped and scanning goes on; the first
     * one with text closes the screen and goes back to the caller.
     */
    fun onScanResult(results: Array<HmsScan?>?) {
        val scan = results?.firstOrNull { !it?.originalValue.isNullOrEmpty() } ?: return
        setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, scan))
        finish()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.scanArea.startScan()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.scanArea.stopScan()
    }
}

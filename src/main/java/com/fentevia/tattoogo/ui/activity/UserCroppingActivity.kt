/*
 * Lets the user crop one picture and send the result to React Native. onCreate puts the Intent's
 * path into both the view model and the CropView, and initView wires the four buttons to a single
 * ProxyClick. Confirm asks for storage permission, sends the CropView's crop() result as an event
 * and closes the screen. Reset and rotate change only the CropView's rotation.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityUsercroppingBinding
import com.fentevia.tattoogo.util.PermissionsUtil
import com.fentevia.tattoogo.util.RCTDeviceEventEmitterUtil
import com.fentevia.tattoogo.vm.UserCroppingViewModel
import com.fentevia.tattoogo.widget.crop.CropView

/**
 * description ：用户裁剪，最终返回图片路径给RN
 */
class UserCroppingActivity  : BaseVmDbActivityKT<UserCroppingViewModel, ActivityUsercroppingBinding>() {
    /**
     * openUserCropping stores the picture path under this key, and onCreate reads it back.
     */
    companion object {
        /**
         * 传入Key
         */
        const val INTENT_KEY_PATH = "path"
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarColor(R.color.black_color).statusBarDarkFont(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = Ktx.app.resources.displayMetrics
        logE("${metrics.density}，${metrics.densityDpi}")
        intent?.apply {
            // A missing extra becomes an empty path in both places, and confirm then does nothing
            // beyond showing and dismissing the loading indicator.
            mViewModel.picturePath = getStringExtra(INTENT_KEY_PATH) ?: ""
            mDatabind.cropview.path = mViewModel.picturePath
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            // The same instance serves both the view listeners and the layout's click binding
            // variable.
            val click = ProxyClick()
            ivClose.setOnClickListener { click.finish() }
            ivConfirm.setOnClickListener { click.confirm() }
            ivCropReset.setOnClickListener { click.onReset() }
            ivCropRotate.setOnClickListener { click.onRotate() }
            setClick(click)
            vm = mViewModel
            lifecycleOwner = this@UserCroppingActivity
        }
    }

    /**
     * Builds a PNG path under the app's external "crop" files directory. The millisecond timestamp
     * gives separate calls different names unless they fall in the same millisecond.
     */
    private fun createSavePath() : String {
        var url = Ktx.app.getExternalFilesDir("crop")?.absolutePath + "/crop_${System.currentTimeMillis()}.png"
        logD("createSaveUri path : $url")
        return url
    }

    inner class ProxyClick {
        fun finish() = this@UserCroppingActivity.finish()

        fun confirm(){
            // The loading indicator is shown before the empty-path check, so an empty path
            // dismisses it again before returning.
            showLoading()
            if (mViewModel.picturePath.isEmpty()) {
                dismissLoading()
                return
            }
            PermissionsUtil.reqStoragePermissions(this@UserCroppingActivity, object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, isGranted: Boolean) {
                    if (isGranted) {
                        // The crop result is sent to RN as the "onUserCropPath" event only after
                        // storage permission is granted; on denial nothing is sent, the loading
                        // indicator is dismissed and the screen stays open.
                        RCTDeviceEventEmitterUtil.sendEvent("onUserCropPath", mDatabind.cropview.crop())
                        // crop() is evaluated as the sendEvent argument before finish is
                        // requested.
                        this@ProxyClick.finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    dismissLoading()
                }
            })

        }

        /**
         * 重置
         */
        fun onReset(){
            // Sets an absolute rotation of ROTATE_0 instead of adding to the current one.
            mDatabind.cropview.rotate(CropView.ROTATE.ROTATE_0.value)
        }

        /**
         *  旋转 90
         */
        fun onRotate(){
            // Each tap passes the current rotate plus ROTATE_90's value, so rotation builds up;
            // three taps after a reset request 0 + 3 × ROTATE_90.
            mDatabind.cropview.rotate(mDatabind.cropview.rotate + CropView.ROTATE.ROTATE_90.value)
        }

    }
}

/*
 * Shows the common-problems screen. It sets up a title bar titled with the common_problem string,
 * whose second callback finishes the activity. It also shows one description image, picked by the
 * stored language setting.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.jalvemex.base.viewmode.BaseViewModel
import com.fentevia.tattoogo.BaseVmDbActivityKT
import com.fentevia.tattoogo.R
import com.fentevia.tattoogo.databinding.ActivityFrequentlyAskedBinding
import com.fentevia.tattoogo.entity.TitleBarLayoutBuilder
import com.fentevia.tattoogo.ext.init
import com.fentevia.tattoogo.util.LangSP

class FrequentlyAskedActivity : BaseVmDbActivityKT<BaseViewModel, ActivityFrequentlyAskedBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.init({
            TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.common_problem)).build()
        }, {
            finish()
        })
        // A LangSP lang of 0 selects the zh description drawable; any other value selects the en
        // one.
        mDatabind.ivDesc.setImageDrawable(
            if (LangSP().lang == 0) AppCompatResources.getDrawable(
                this,
                R.drawable.icon_setting_description_zh
            ) else AppCompatResources.getDrawable(
                this,
                R.drawable.icon_setting_description_en
            )
        )

    }

}

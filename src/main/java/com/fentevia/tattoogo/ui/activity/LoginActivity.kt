/*
 * Hosts the React Native component named Login inside a view-model activity; initView and
 * createObserver add nothing beyond the base class. A nested delegate supplies the component's
 * launch options.
 */
package com.fentevia.tattoogo.ui.activity

import android.os.Bundle
import com.facebook.react.ReactActivityDelegate
import com.fentevia.tattoogo.RNBaseVmActivityKT
import com.fentevia.tattoogo.vm.LoginViewModel

class LoginActivity : RNBaseVmActivityKT<LoginViewModel>() {
    override fun getMainComponentName(): String {
        return "Login"
    }

    override fun initView(savedInstanceState: Bundle?) {


    }


    override fun createObserver() {
        super.createObserver()

    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return LoginActivityDelegate(this, mainComponentName)
    }

    class LoginActivityDelegate(private val loginActivity: LoginActivity, mainComponentName: String) :
        ReactActivityDelegate(loginActivity, mainComponentName) {

        /**
         * Passes the launching intent's from extra to the component as its initial from property,
         * using saveDraft when the intent or the extra is absent.
         */
        override fun getLaunchOptions(): Bundle? {
            val initialProperties = Bundle()
            val from = loginActivity.intent?.getStringExtra("from") ?: "saveDraft"
            initialProperties.putString("from", from)
            return initialProperties
        }
    }
}

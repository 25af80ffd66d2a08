/*
 * Hosts the wallet screen. On a fresh start it adds the root wallet fragment to the content view,
 * passing on the PageTabIndex extra (0 when absent), and starts loading exchange info. Activity
 * results go to the WalletViewModel, which WalletFragment shares through activityViewModels. The
 * companion opens the local coin agency wallet page with type=2 appended to its URL.
 */
package com.telvilia.vgo.module.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.image.BaseActivity
import app.wallet2.DiaRepository
import app.ui.callbacks.WalletRootFragment
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

class WalletActivity : BaseActivity() {
    private val viewModel : WalletViewModel by viewModels()

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(this)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        val pageTabIndex = intent.getIntExtra("PageTabIndex", DEFAULT_TAB_INDEX)
        // On recreation the fragment manager restores the fragment it already has, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, WalletRootFragment().apply {
                arguments = Bundle().apply {
                    putInt("PageTabIndex", pageTabIndex)
                }
            })
        }
        DiaRepository.loadExchangeInfo()
    }

    companion object {
        const val DEFAULT_TAB_INDEX : Int = 0

        /** Recharges through the local coin sellers: opens the coin agency wallet page. */
        @JvmStatic
        fun rechargeByLocal(context : Context?) {
            if (context == null) return
            WebBrowseLauncher.open(12, context, "${UrlConfig.cCoinAgencyWalletUrl}&type=2")
        }
    }
}

package app.props

import android.content.Context
import app.misc2.AppHub

/** Opens the wallet on its recharge page (tab 0), where the balance a purchase lacked is topped up. */
fun Context.onRechargeDiamond() = AppHub.openWallet(0, this)

/** Opens the wallet on its diamond page (tab 1), where coins are got from diamonds. */
fun Context.onGetCoin() = AppHub.openWallet(1, this)

/*
 * Declares the callback WalletFragment installs to learn which charge product was tapped.
 */
package com.telvilia.vgo.module.wallet

import com.telvilia.appbase.repository.wallet.proto.ChargeProduct

interface `WalletProductsAdapter$OnItemClickListener` {

    fun onProductClick(prod : ChargeProduct)
}

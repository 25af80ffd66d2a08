package com.telvilia.vgo.module.wallet

/**
 * The signed-in user's account state that the wallet checks before a purchase: while the user's
 * coin-seller status is being updated ([sellerUpdating]), purchases wait.
 */
class UserManager private constructor() {

    /** Set while the user's coin-seller status is being updated. */
    @Volatile
    var sellerUpdating: Boolean = false

    fun isSellerUpdating(): Boolean = sellerUpdating

    companion object {
        @JvmStatic
        val instance: UserManager = UserManager()
    }
}

package app.wallet2

/**
 * The signed-in user's balances from getUserAccountInfo: coins, crystals and diamonds.
 */
data class DiaEntry(var coins: Long, var crystals: Long, var diamonds: Double) {
    /** The coin balance, the currency that coin-priced purchases (s2_deduct_vc_price) deduct from. */
    val value: Long
        get() = coins
}

package app.wallet2

/**
 * The signed-in user's balances from getUserAccountInfo: coins, crystals and diamonds.
 */
data class DiaEntry(val coins: Long, val crystals: Long, val diamonds: Double)

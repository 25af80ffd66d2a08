package app.wallet2

/**
 * The signed-in user's balances from getUserAccountInfo: coins, crystals and diamonds.
 */
data class DiaEntry(var coins: Long, var crystals: Long, var diamonds: Double)

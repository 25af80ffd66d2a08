/*
 * Immutable value carrying a type, amount, share number and greeting together.
 */
package app.taltenor

data class CreateValnoToInfo(
    val type: Int,
    val amount: Long,
    val number: Int,
    val greeting: String
)

/*
 * One country-list row: either a real country or the More entry, told apart by type.
 */
package app.viewmodel

data class SimpleCountry(
    val name: String,
    val countryCode: String,
    val type: CountryType,
)

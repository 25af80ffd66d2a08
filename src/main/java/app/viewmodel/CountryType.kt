package app.viewmodel

/**
 * Kind of a SimpleCountry entry: a real country, or the trailing "More" entry.
 */
enum class CountryType {
    Country,
    More,
}

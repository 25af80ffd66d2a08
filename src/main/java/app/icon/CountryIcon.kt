package app.icon

/**
 * A country's flag icon: either a bundled drawable (app.country2.CountryIconRes) or a remote image
 * (app.country2.CountryIconNet).
 */
abstract class CountryIcon

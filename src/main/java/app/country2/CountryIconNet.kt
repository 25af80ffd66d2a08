/*
 * Carries a network flag URL as the remote variant of CountryIcon.
 */
package app.country2

import app.icon.CountryIcon

internal data class CountryIconNet(val url: String) : CountryIcon()

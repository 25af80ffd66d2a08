package app.country2

import com.telvilia.widget.widget.view.VImageView

/** Shows the flag of [countryCode] (bundled drawable when there is one, else the network icon). */
fun VImageView.loadNobleCountryFlag(countryCode: String) {
    CountryRepository.setFlagImage(this, countryCode)
}

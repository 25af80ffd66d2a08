package com.telvilia.vgo.module.country

import com.telvilia.appbase.repository.country.model.CountryInfo

interface CountrySelectListAdapter {
    interface OnItemClickListener {
        /**
         * Called with the country row the user tapped.
         */
        fun onCountryClicked(country: CountryInfo)
    }
}

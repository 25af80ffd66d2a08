// Stand-in for the backend's CountryService (com.telvilia.appbase.repository.country.CountryService),
// part of the backend stand-in (Backend.kt): the countries of its data file (catalog.json).
package backend

object CountryServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/country/getRecommendCountryListByUserLanguage" to ::getRecommendCountryList,
    )

    /** The countries whose languages hold the user's language (userEnv.language); no inviting country. */
    private fun getRecommendCountryList(call: Call): Any {
        val language = call.userEnv?.get("language")?.takeIf { !it.isJsonNull }?.asString
        val countries = Backend.catalog.getAsJsonArray("countries").map { it.asJsonObject }
            .filter { country -> country.getAsJsonArray("languages").any { it.asString == language } }
        return mapOf("countries" to countries)
    }
}

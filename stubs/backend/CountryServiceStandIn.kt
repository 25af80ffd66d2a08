// Stand-in for the backend's CountryService (com.telvilia.appbase.repository.country.CountryService),
// part of the backend stand-in (Backend.kt): the countries of its data file (catalog.json), the hot ones
// (where most users are), and each user's application to change country, which takes effect once it cools down.
package backend

import java.util.concurrent.ConcurrentHashMap

object CountryServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/country/getRecommendCountryListByUserLanguage" to ::getRecommendCountryList,
        "user/country/list" to { _ -> mapOf("countries" to countries().sortedBy { it.get("enName").asString }) },
        "user/country/hotList" to ::getHotCountryList,
        "user/userinfo/getApplyUpdateCountryInfo" to ::getApplyUpdateCountryInfo,
        "user/userinfo/applyUpdateCountry" to ::applyUpdateCountry,
    )

    /** The server's rule for a change of country: the hours it cools down, the days between two changes. */
    private const val COOLING_HOURS = 24
    const val ALLOW_MODIFY_DAYS = 30
    private const val HOT_COUNT = 8

    /** Each user's pending change: the country asked for and when it takes effect. */
    val applications = ConcurrentHashMap<Long, Pair<String, Long>>()

    private fun countries() = Backend.catalog.getAsJsonArray("countries").map { it.asJsonObject }

    /** The countries most users come from, most first (at most [HOT_COUNT]). */
    private fun getHotCountryList(call: Call): Any {
        val users = Backend.users.values.mapNotNull { it.get("countryCode")?.takeIf { c -> !c.isJsonNull }?.asString }
            .groupingBy { it }.eachCount()
        val hot = countries().filter { (users[it.get("code").asString] ?: 0) > 0 }
            .sortedByDescending { users[it.get("code").asString] }.take(HOT_COUNT)
        return mapOf("countries" to hot)
    }

    /** The caller's pending change (no name and no expiry when none); one whose time has come is made. */
    private fun getApplyUpdateCountryInfo(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        applications[uid]?.takeIf { it.second <= System.currentTimeMillis() }?.let {
            applications.remove(uid)
            user.addProperty("countryCode", it.first)
        }
        val pending = applications[uid]
        val name = pending?.let { p -> countries().first { it.get("code").asString == p.first }.get("enName").asString }
        return mapOf("coolingHours" to COOLING_HOURS, "countryAllowModifyDays" to ALLOW_MODIFY_DAYS, "countryName" to name,
            "expireAt" to (pending?.second ?: 0L), "limitUserWealthLevel" to 0)
    }

    /** Asks for a change to countryCode, which takes effect after the cooling hours; cancel drops the pending one. */
    private fun applyUpdateCountry(call: Call): Any {
        val uid = call.user.get("id").asLong
        if (call.request.get("cancel")?.asBoolean == true) return mapOf("success" to (applications.remove(uid) != null))
        val code = call.text("countryCode")
        if (countries().none { it.get("code").asString == code }) throw ApiError(Backend.BAD_REQUEST, "no such country $code")
        applications[uid] = code to System.currentTimeMillis() + COOLING_HOURS * 3_600_000L
        return mapOf("success" to true)
    }

    /** The countries whose languages hold the user's language (userEnv.language); no inviting country. */
    private fun getRecommendCountryList(call: Call): Any {
        val language = call.userEnv?.get("language")?.takeIf { !it.isJsonNull }?.asString
        val countries = Backend.catalog.getAsJsonArray("countries").map { it.asJsonObject }
            .filter { country -> country.getAsJsonArray("languages").any { it.asString == language } }
        return mapOf("countries" to countries)
    }
}

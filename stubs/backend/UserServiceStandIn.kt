// Stand-in for the backend's UserService (com.telvilia.appbase.repository.user.UserService), part of
// the backend stand-in (Backend.kt): the signed-in user's profile, as the app edits it.
package backend

object UserServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/userinfo/get" to ::getUserInfo,
        "user/userinfo/update" to ::updateUserInfo,
        "user/userInformation/ping" to ::ping,
    )

    /** When each user was last seen online (their app's ping). */
    val lastSeen = java.util.concurrent.ConcurrentHashMap<Long, Long>()

    private fun ping(call: Call): Any {
        lastSeen[call.user.get("id").asLong] = System.currentTimeMillis()
        return mapOf("success" to true)
    }

    /** A user's profile (UserInfo: the UserDto and what the server adds about them). */
    private fun getUserInfo(call: Call): Any {
        call.user
        val user = Backend.users[call.request.get("userId")?.asLong] ?: throw ApiError(Backend.BAD_REQUEST, "no such user")
        return user.deepCopy().apply {
            add("userSpecialRelations", com.google.gson.JsonObject())
            addProperty("photoLikedCount", 0)
            addProperty("newUser", user.get("status").asInt == 1)
            addProperty("customerService", false)
            addProperty("notAllowBeBlacked", false)
        }
    }

    /** The profile fields the request sets; a new account with a name, gender and country is complete. */
    private fun updateUserInfo(call: Call): Any {
        val user = call.user
        for (field in listOf("birthday", "countryCode", "faceImage", "gender", "nickName", "signature")) {
            call.request.get(field)?.takeIf { !it.isJsonNull }?.let { user.add(field, it) }
        }
        if (user.get("status").asInt == 1 && listOf("nickName", "gender", "countryCode").all { user.has(it) }) {
            user.addProperty("status", 2)
        }
        return mapOf(
            "userInfo" to user,
            "coolingHours" to 0,
            "countryAllowModifyDays" to 0,
            "allowUseInviteId" to false,
        )
    }
}

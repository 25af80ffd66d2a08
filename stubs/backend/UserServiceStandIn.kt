// Stand-in for the backend's UserService (com.telvilia.appbase.repository.user.UserService), part of
// the backend stand-in (Backend.kt): the signed-in user's profile, as the app edits it, and others' profiles
// (a visit, VisitorServiceStandIn; photo likes, PictureServiceStandIn; the room they are in, RoomServiceStandIn); whether the
// device is one the user commonly uses, and the app's latest published version (catalog.json); each user's own
// quick messages for rooms; the labels each user chose from the data file's "userLabels", and the users who chose one;
// a new account's random nickname (the data file's "randomNames"); whether to ask for a rating, or offer a change of country; the
// background each user set for a private chat.
package backend

object UserServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/userinfo/get" to ::getUserInfo,
        "user/userinfo/getCoupleCabin" to SpecialRelationServiceStandIn::cabin,
        "payment/user-profile/getUserProfile" to SydatroServiceStandIn::userProfile,
        "user/userinfo/searchUser" to ::searchUser,
        "user/userinfo/update" to ::updateUserInfo,
        "user/userInformation/ping" to ::ping,
        // The app's report of its logs, after its IM sign-in and when the server's IM action messages ask it, kept per user.
        "user/userInformation/userGeneralInfoReport" to { call ->
            generalInfoReports.getOrPut(call.user.get("id").asLong) { java.util.Collections.synchronizedList(ArrayList()) } +=
                call.text("imActionType").toInt() to call.text("fullReport").toBoolean()
            mapOf("success" to true)
        },
        "user/userInformation/getOnlineRecommendUser" to ::getOnlineRecommendUser,
        "user/userinfo/checkWhetherItIsACommonDevice" to ::checkCommonDevice,
        "user/versionRecord/getLatestVersion" to ::getLatestVersion,
        // The code a user hands others to sign up by: their short id.
        "user/userinfo/getInviteId" to { call -> mapOf("inviteId" to call.user.get("shortId").asString) },
        // The app events the server asks the app to report: the stand-in asks for none.
        "user/userinfo/getReportFirebaseData" to { call -> call.user; mapOf("reportFirebaseDataList" to emptyList<Any>()) },
        "user/userinfo/getUserInfoProgress" to { call -> infoProgress(call.user.get("id").asLong) },
        "user/userinfo/getUserCustomMessages" to { call ->
            mapOf("customMessage" to (customMessages[call.user.get("id").asLong] ?: Backend.catalog.getAsJsonArray("defaultQuickMessages").map { it.asString }))
        },
        "user/userinfo/verifyUserDefinedMessageContent" to { call -> mapOf("success" to messages(call).isNotEmpty()) },
        "user/userinfo/saveOrUpdateUserCustomMessages" to { call ->
            customMessages[call.user.get("id").asLong] = call.request.getAsJsonArray("customMessage").map { it.asString }
            mapOf("success" to true)
        },
        "user/userInformation/getAvailableLabel" to { call ->
            val mine = labelIds(call.user.get("id").asLong)
            mapOf("recommend" to false, "labelInfos" to labels().groupBy { it.get("subType").asLong }.map { (subType, list) ->
                mapOf("subType" to subType, "subTypeName" to list[0].get("subTypeName").asString, "subTypeIconUrl" to null,
                    "userLabelList" to list.map { mapOf("id" to it.get("id").asLong, "name" to it.get("name").asString,
                        "resourceUrl" to it.get("resourceUrl").asString, "selected" to (it.get("id").asLong in mine)) })
            })
        },
        "user/userInformation/saveUserLabel" to { call ->
            val ids = call.request.getAsJsonArray("labelIds")?.map { it.asLong }.orEmpty()
            if (ids.any { id -> labels().none { it.get("id").asLong == id } }) throw ApiError(Backend.BAD_REQUEST, "no such label")
            call.user.add("labelIds", Backend.gson.toJsonTree(ids.distinct()))
            mapOf("success" to true)
        },
        // The labels userId chose, as their profile's tags and as its skill and interest labels.
        "user/userInformation/getUserLabel" to { call -> call.user; mapOf("userLabels" to userLabels(call).map {
            mapOf("id" to it.get("id").asLong, "name" to it.get("name").asString, "resourceUrl" to it.get("resourceUrl").asString,
                "resource2Url" to it.get("resource2Url").asString, "textColor" to it.get("textColor").asString, "type" to it.get("type").asInt)
        }) },
        // The background the caller set for their chat with targetUserId (none until they set one), which they may set: a chat with another user.
        "user/chatBackground/getChatBackground" to { call ->
            val me = call.user.get("id").asLong
            val target = chatTarget(call)
            mapOf("chatBackgroundUrl" to chatBackgrounds[me to target], "allowOperateBackground" to (target != me))
        },
        // Sets (a picture the caller put up to the storage) or clears (deleteChatBackgroundUrl) that background.
        "user/chatBackground/setChatBackground" to { call ->
            val me = call.user.get("id").asLong
            val target = chatTarget(call)
            if (target == me) throw ApiError(Backend.BAD_REQUEST, "no chat with yourself")
            if (call.request.get("deleteChatBackgroundUrl")?.asBoolean == true) chatBackgrounds.remove(me to target)
            else chatBackgrounds[me to target] = call.text("chatBackgroundUrl").takeIf { it.isNotBlank() } ?: throw ApiError(Backend.BAD_REQUEST, "chatBackgroundUrl is empty")
            mapOf("success" to true)
        },
        // Whether the caller, as a coin seller, may add users as friends without their asking: no user of this server is a coin
        // seller (payment/user-profile/getUserProfile's agentCoinRoleType, SydatroServiceStandIn).
        // Whether the caller, who turned their mic on, can take the mic: only on a seat of the room they are in.
        "user/userinfo/checkCanTakeMic" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("success" to (RoomServiceStandIn.present[uid]?.let { uid in RoomServiceStandIn.seated(it) } == true))
        },
        "user/agent-user/getCoinSellerAllowAutoAddAsFriend" to { call -> call.user; mapOf("coinSellerAllowAutoAddAsFriend" to false) },
        "user/label/getUserLabels" to { call -> call.user; mapOf("userLabelInfo" to userLabels(call).map {
            mapOf("labelId" to it.get("id").asLong, "labelName" to it.get("name").asString, "labelResourceUrl" to it.get("resourceUrl").asString,
                "labelResource2Url" to it.get("resource2Url").asString, "labelType" to it.get("type").asInt)
        }) },
        // A nickname for a new account's profile, picked from the data file's "randomNames".
        "user/registerRandomName/random" to { call ->
            call.user
            val names = Backend.catalog.getAsJsonArray("randomNames")
            mapOf("randomName" to names[Backend.random.nextInt(names.size())].asString)
        },
        // The users who chose the label labelId (saveUserLabel), 20 a page (pageIndex from 0), the newest account first.
        "user/userInformation/getUserRecommendList" to { call ->
            call.user
            val label = call.text("labelId").toLong()
            val page = call.request.get("pageIndex")?.asInt ?: 0
            mapOf("recommendInfos" to Backend.users.keys.filter { label in labelIds(it) }.sortedDescending().drop(page * 20).take(20).map { id ->
                mapOf("userId" to id, "userInRoom" to (RoomServiceStandIn.present[id] != null), "faceImage" to Backend.userText(id, "faceImage"),
                    "nickName" to Backend.userText(id, "nickName"), "roomId" to RoomServiceStandIn.present[id], "gender" to (Backend.users[id]?.get("gender")?.asInt ?: 0))
            })
        },
        // Whether to ask the caller to rate the app: once, the first time the app asks.
        "user/userinfo/ratingForApplication" to { call -> mapOf("success" to ratingAsked.add(call.user.get("id").asLong)) },
        // Whether to offer the caller a change of country: while they are in a room of another country than theirs.
        "user/country/getPromptModificationCountry" to { call ->
            val user = call.user
            val room = RoomServiceStandIn.present[user.get("id").asLong]?.let { RoomServiceStandIn.rooms[it] }
            val country = room?.get("countryCode")?.takeIf { !it.isJsonNull }?.asString
            mapOf("success" to (country != null && country != user.get("countryCode")?.takeIf { !it.isJsonNull }?.asString))
        },
    )

    /** The background each user set for their chat with another (user to the other), and the user a chat request names. */
    private val chatBackgrounds = java.util.concurrent.ConcurrentHashMap<Pair<Long, Long>, String>()
    private fun chatTarget(call: Call) = call.text("targetUserId").toLong().takeIf { Backend.users.containsKey(it) } ?: throw ApiError(Backend.BAD_REQUEST, "no such user")

    /** The users the app has asked to rate it. */
    private val ratingAsked: MutableSet<Long> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private fun labels() = Backend.catalog.getAsJsonArray("userLabels").map { it.asJsonObject }

    private fun labelIds(uid: Long) = Backend.users[uid]?.getAsJsonArray("labelIds")?.map { it.asLong }.orEmpty()

    private fun userLabels(call: Call) = labelIds(call.text("userId").toLong()).mapNotNull { id -> labels().firstOrNull { it.get("id").asLong == id } }

    /** Each user's own quick messages for rooms, as last saved (the data file's defaultQuickMessages until then). */
    val customMessages = java.util.concurrent.ConcurrentHashMap<Long, List<String>>()

    /** The quick messages of a request; a blank one is refused. */
    private fun messages(call: Call): List<String> = call.request.getAsJsonArray("customMessage").map { it.asString }
        .onEach { if (it.isBlank()) throw ApiError(Backend.BAD_REQUEST, "the message is empty") }

    /** The latest published version of the app (catalog.json), and the latest full build. */
    private fun getLatestVersion(call: Call): Any {
        val latest = Backend.catalog.getAsJsonObject("latestVersion")
        return mapOf("appVersionInfo" to latest, "fullVersionAppBuild" to latest.get("appBuild").asLong)
    }

    /** Whether the caller signed in on a device the account commonly uses (LoginServiceStandIn). */
    private fun checkCommonDevice(call: Call): Any =
        mapOf("success" to (LoginServiceStandIn.commonDevice[call.user.get("id").asLong] == true))

    /** The general info reports each user's app sent: the IM action type (or whether its log was on) and whether in full. */
    val generalInfoReports = java.util.concurrent.ConcurrentHashMap<Long, MutableList<Pair<Int, Boolean>>>()

    /** When each user was last seen online (their app's ping). */
    val lastSeen = java.util.concurrent.ConcurrentHashMap<Long, Long>()

    private fun ping(call: Call): Any {
        lastSeen[call.user.get("id").asLong] = System.currentTimeMillis()
        return mapOf("success" to true)
    }

    /** Users signed in now (holding a session) whom the caller does not follow yet, the newest first (at most 20). */
    private fun getOnlineRecommendUser(call: Call): Any {
        val me = call.user.get("id").asLong
        val followed = FollowServiceStandIn.following(me)
        val friends = FriendServiceStandIn.friends[me].orEmpty()
        fun text(user: com.google.gson.JsonObject, name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
        return mapOf("recommendUsers" to Backend.sessions.keys.filter { it != me && it !in followed }.sortedDescending().take(20)
            .mapNotNull { Backend.users[it] }.map { user ->
                val id = user.get("id").asLong
                mapOf("id" to id, "countryCode" to text(user, "countryCode"), "gender" to (user.get("gender")?.asInt ?: 0),
                    "faceImage" to text(user, "faceImage"), "nickName" to text(user, "nickName"), "shortId" to text(user, "shortId"),
                    "friends" to (id in friends))
            })
    }

    /**
     * How complete [uid]'s profile is: each part the user filled in (photo wall, avatar, birthday, bio, gender, labels) and
     * the percentage they weigh together; whether the user is new, and has taken a profile stage's reward (TaskServiceStandIn).
     */
    fun infoProgress(uid: Long): Map<String, Any> {
        val user = Backend.users[uid]!!
        fun has(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString?.isNotEmpty() == true
        val parts = linkedMapOf("photoAlbum" to (PictureServiceStandIn.walls[uid]?.isNotEmpty() == true), "userProfilePicture" to has("faceImage"),
            "birthday" to has("birthday"), "bio" to has("signature"), "gender" to has("gender"), "tags" to labelIds(uid).isNotEmpty())
        val weights = listOf(30, 20, 10, 10, 10, 20)
        return parts + mapOf("userInfoProgress" to parts.values.zip(weights).sumOf { (done, weight) -> if (done) weight else 0 },
            "newUser" to (System.currentTimeMillis() < WalletServiceStandIn.newUserUntil(uid)),
            "newUserInfoProgressAward" to TaskServiceStandIn.profileStageAwarded(uid))
    }

    /** A user's profile (UserInfo: the UserDto and what the server adds about them). */
    private fun getUserInfo(call: Call): Any {
        val me = call.user.get("id").asLong
        val user = Backend.users[call.request.get("userId")?.asLong] ?: throw ApiError(Backend.BAD_REQUEST, "no such user")
        // The profile screen asks for relation types: that is a visit to the user's profile.
        if (call.request.has("relationTypes")) VisitorServiceStandIn.visited(me, user.get("id").asLong)
        val likers = PictureServiceStandIn.likers[user.get("id").asLong] ?: emptySet<Long>()
        return user.deepCopy().apply {
            add("userSpecialRelations", com.google.gson.JsonObject())
            addProperty("photoLikedCount", likers.size)
            addProperty("userPictureLikedStatus", me in likers)
            addProperty("newUser", user.get("status").asInt == 1)
            addProperty("customerService", false)
            addProperty("notAllowBeBlacked", false)
            addProperty("userInRoomId", RoomServiceStandIn.present[user.get("id").asLong])
        }
    }

    /** When each user last changed the country of their complete profile. */
    private val countryChanged = java.util.concurrent.ConcurrentHashMap<Long, Long>()

    /**
     * The profile fields the request sets; a new account with a name, gender and country is complete. A complete
     * profile's gender changed is counted (genderChangeCount); its country changes once in CountryServiceStandIn's days
     * (30289 until then, with those days and the hours left).
     */
    private fun updateUserInfo(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        fun changes(field: String) = user.get("status").asInt == 2 &&
            call.request.get(field)?.takeIf { !it.isJsonNull }?.let { it != user.get(field) } == true
        if (changes("countryCode")) {
            val left = (countryChanged[uid] ?: 0L) + CountryServiceStandIn.ALLOW_MODIFY_DAYS * 86_400_000L - System.currentTimeMillis()
            if (left > 0) throw ApiError(30289, "the country changes once in ${CountryServiceStandIn.ALLOW_MODIFY_DAYS} days",
                mapOf("countryAllowModifyDays" to CountryServiceStandIn.ALLOW_MODIFY_DAYS, "coolingHours" to (left + 3_599_999L) / 3_600_000L))
            countryChanged[uid] = System.currentTimeMillis()
        }
        if (changes("gender")) user.addProperty("genderChangeCount", (user.get("genderChangeCount")?.asInt ?: 0) + 1)
        for (field in listOf("birthday", "countryCode", "faceImage", "gender", "nickName", "signature")) {
            call.request.get(field)?.takeIf { !it.isJsonNull }?.let { user.add(field, it) }
        }
        // The user's region is their country's (the rooms and the search name it so too).
        user.add("countryRegionCode", user.get("countryCode"))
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

    /** Users whose id (shortId) is the text asked, or whose name holds it, ignoring case; no text is refused. */
    private fun searchUser(call: Call): Any {
        call.user
        val text = call.text("shortId").trim()
        if (text.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "shortId is empty")
        fun field(user: com.google.gson.JsonObject, name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
        val found = Backend.users.values.filter { field(it, "shortId") == text || field(it, "nickName")?.contains(text, true) == true }
            .sortedBy { field(it, "shortId") != text }
        return mapOf("matchString" to text, "users" to found.map { user ->
            mapOf(
                "id" to user.get("id").asLong, "shortId" to field(user, "shortId"), "nickName" to (field(user, "nickName") ?: ""),
                "faceImage" to (field(user, "faceImage") ?: ""), "gender" to (user.get("gender")?.asInt ?: 0),
                "level" to RankServiceStandIn.level(user.get("id").asLong, 1), "chargeLevel" to 0, "countryCode" to field(user, "countryCode"),
                "countryRegionCode" to field(user, "countryCode"), "roomId" to (field(user, "roomId") ?: ""),
                "roomShortId" to field(user, "roomShortId"),
            )
        })
    }
}

// Stand-in for the backend's IMService (com.telvilia.appbase.repository.im.IMService), part of the
// backend stand-in (Backend.kt): the user signature the IM SDK's login takes, and the backend's pushes
// to a live room's IM group and to users from its system accounts, whose IM profiles are the data file's
// "imAccounts"; and the conversations each user pinned (topConversation), up to the data file's topConversationLimit,
// which the IM server's conversations then hold pinned.
// The IM SDK stand-in (stubs/com/tencent/imsdk/v2), the IM server in the
// app's process, takes the signature handed out here and hands on the pushes.
package backend

object IMServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/im/getSig" to ::getSig,
        "broadcast/im/topConversation" to ::topConversation,
    )

    /**
     * The IM server's REST way in (api, JSON body): the IM SDK stand-in sets it when the SDK starts.
     * Strings only cross it, as the app's classes and the backend's live apart.
     */
    @JvmField
    @Volatile
    var imServer: java.util.function.BiConsumer<String, String>? = null

    private fun imRest(api: String, vararg fields: Pair<String, String>) {
        val body = com.google.gson.JsonObject().apply { for ((k, v) in fields) addProperty(k, v) }
        imServer?.accept(api, body.toString())
    }

    /** Pushes the room notification [type] with [body] (as its JSON text) to the group of [roomId]. */
    fun notifyRoom(roomId: String, type: Int, body: Any) {
        val content = com.google.gson.JsonObject().apply {
            addProperty("type", type)
            addProperty("body", Backend.gson.toJson(body))
        }
        imRest("groupCustomData", "GroupId" to roomId, "Content" to content.toString())
    }

    /** Sends the room's custom message ([messageType], [body] as its JSON text) from [from] to the group of [roomId]. */
    fun sendToRoom(roomId: String, from: Long, messageType: Int, body: Any) {
        val data = com.google.gson.JsonObject().apply {
            addProperty("messageType", messageType)
            addProperty("body", Backend.gson.toJson(body))
        }
        imRest("groupMessage", "GroupId" to roomId, "From_Account" to from.toString(), "Data" to data.toString())
    }

    /** Sends the server's system notice [type] with [body] (as its JSON text) to [userId], from the system account [from]. */
    fun notifyUser(userId: Long, type: Int, body: Any, from: String = "10001") {
        val data = com.google.gson.JsonObject().apply {
            addProperty("type", type)
            addProperty("body", Backend.gson.toJson(body))
        }
        imRest("c2cMessage", "To_Account" to userId.toString(), "From_Account" to from, "Data" to data.toString())
    }

    /**
     * Sends the server's gift card ("send-gift") of [quantity] gifts ([icon]) from [from] to [to]: its body signed
     * with the server's private key (the data file's), as the app checks it with the server's public key.
     */
    fun giftCard(from: Long, to: Long, icon: String?, quantity: Long) {
        val body = Backend.gson.toJson(mapOf("giftIconUrl" to icon, "giftQuantity" to quantity))
        val key = java.util.Base64.getDecoder().decode(Backend.catalog.get("serverPrivateKey").asString)
        val signer = java.security.Signature.getInstance("MD5withRSA")
        signer.initSign(java.security.KeyFactory.getInstance("RSA").generatePrivate(java.security.spec.PKCS8EncodedKeySpec(key)))
        signer.update(body.toByteArray())
        val card = mapOf("jsonBodyStr" to body, "sign" to java.util.Base64.getEncoder().encodeToString(signer.sign()))
        val data = mapOf("businessID" to "send-gift", "version" to 1, "jsonBody" to Backend.gson.toJson(card))
        imRest("c2cMessage", "To_Account" to to.toString(), "From_Account" to from.toString(), "Data" to Backend.gson.toJson(data))
    }

    /**
     * The IM profile of [userId] as the backend imports its users into the IM server: the nickname and the face
     * image (null each when unset), a system account's as the data file names it; null for no such user.
     */
    @JvmStatic
    fun profile(userId: String): Array<String?>? {
        val user = userId.toLongOrNull()?.let { Backend.users[it] } ?: Backend.catalog.getAsJsonObject("imAccounts").getAsJsonObject(userId) ?: return null
        return arrayOf("nickName", "faceImage").map { f -> user.get(f)?.takeIf { it.isJsonPrimitive }?.asString }.toTypedArray()
    }

    /** The users whose conversation each user pinned. */
    private val pinned = java.util.concurrent.ConcurrentHashMap<Long, MutableSet<Long>>()

    /** Pins (operationType 1) or unpins (2) the caller's conversation with the target user, in the IM server too. */
    private fun topConversation(call: Call): Any {
        val uid = call.user.get("id").asLong
        val target = call.text("targetUserId").toLong()
        if (Backend.users[target] == null) throw ApiError(Backend.BAD_REQUEST, "no such user")
        val limit = Backend.catalog.get("topConversationLimit").asInt
        val mine = pinned.getOrPut(uid) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
        when (call.text("operationType").toInt()) {
            1 -> if (target !in mine && mine.size >= limit) throw ApiError(TOP_LIMIT, "no more than $limit pinned", mapOf("topLimitCount" to limit)) else mine += target
            2 -> mine -= target
            else -> throw ApiError(Backend.BAD_REQUEST, "no such operation")
        }
        imRest("pinConversation", "From_Account" to uid.toString(), "To_Account" to target.toString(), "Pinned" to if (target in mine) "1" else "0")
        return mapOf("success" to true, "topLimitCount" to limit)
    }

    /** The refusal of a pin beyond the limit, its result the limit (topLimitCount), which the app names. */
    const val TOP_LIMIT = 40109

    /** A new signature for the signed-in caller. */
    private fun getSig(call: Call): Any {
        val uid = call.user.get("id").asLong
        return mapOf("userSig" to "$uid:" + Backend.randomDigits(32, hex = true))
    }
}

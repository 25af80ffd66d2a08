// Stand-in for the backend's SpecialRelationService (com.telvilia.appbase.repository.relation.SpecialRelationService),
// part of the backend stand-in (Backend.kt): users' special relations (couples, type 1, and the other types).
// An ask ([ask], the server's side of a relation card or gift sent to a user) waits as an invite of the asked
// user, who hears of it as the server's application message (from the system account 10003), until that user
// confirms it (both users then hold the relation) or rejects it; either user may end it, and the owner may show or
// hide it on the profile. A relation's value is the coins of the gifts the two sent each other since it began, and
// its level the data file's "relationLevels" that value reached.
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object SpecialRelationServiceStandIn : StandIn {
    /** A relation of [type] between two users, with its id, the day it began and whether each side shows it. */
    class Relation(val id: Long, val type: Int, val a: Long, val b: Long, val since: Long = System.currentTimeMillis()) {
        val shown: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        fun other(me: Long) = if (me == a) b else a
    }

    /** An ask of [type] from [owner] to [target], known by its biz id until answered (eventType 1: waiting). */
    class Invite(val owner: Long, val target: Long, val type: Int, val bizId: String, val time: Long = System.currentTimeMillis())

    private val ids = AtomicLong(1)
    val relations = CopyOnWriteArrayList<Relation>()
    val invites = CopyOnWriteArrayList<Invite>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/specialRelation/getList" to ::list,
        "user/specialRelation/getAllList" to ::allList,
        "user/specialRelation/getUserInvitedSpecialRelationRecords" to ::invited,
        "user/specialRelation/confirm" to { call -> answer(call, true) },
        "user/specialRelation/reject" to { call -> answer(call, false) },
        "user/specialRelation/delete" to ::delete,
        "user/specialRelation/show" to { call -> show(call, true) },
        "user/specialRelation/hide" to { call -> show(call, false) },
        // The caller's relation with ownerId (a couple first, then a CP, then any other), 0 for none.
        "user/specialRelation/getSpecialRelationType" to { call ->
            val me = me(call)
            val other = num(call, "ownerId")
            val types = relations.filter { setOf(it.a, it.b) == setOf(me, other) }.map { it.type }
            mapOf("relationType" to (types.firstOrNull { it == 6 } ?: types.firstOrNull { it == 1 } ?: types.firstOrNull() ?: 0))
        },
    )

    /** [owner] asks [target] for a relation of [type]; returns the ask's biz id. */
    fun ask(owner: Long, target: Long, type: Int): String {
        if (relations.any { it.type == type && setOf(it.a, it.b) == setOf(owner, target) }) throw ApiError(30068, "already related")
        val invite = Invite(owner, target, type, "rel-${ids.getAndIncrement()}")
        invites += invite
        IMServiceStandIn.notifyUser(target, 1, record(invite) + mapOf("content" to
            Backend.catalog.getAsJsonObject("relationAskTexts").get(type.toString())?.asString), from = "10003")
        return invite.bizId
    }

    /** An ask as the asked user reads it (ApplySysMsgData), waiting (eventType 1). */
    private fun record(it: Invite) = mapOf("msgType" to 1, "ownerId" to it.owner, "faceImage" to text(it.owner, "faceImage"),
        "shortId" to text(it.owner, "shortId"), "nickName" to text(it.owner, "nickName"), "gender" to (Backend.users[it.owner]?.get("gender")?.asInt ?: 0),
        "targetId" to it.target, "type" to it.type, "externalBizId" to it.bizId, "eventType" to 1, "timestamp" to it.time / 1000, "accountId" to it.target)

    /** The relation's value (the coins of the gifts between the two since it began) and its level, with the level's start and the next's. */
    private fun level(r: Relation): Map<String, Long> {
        val value = GiftServiceStandIn.coinsBetween(r.a, r.b, r.since)
        val levels = Backend.catalog.getAsJsonArray("relationLevels").map { it.asJsonObject }
        val at = levels.last { value >= it.get("value").asLong }
        val next = levels.getOrNull(levels.indexOf(at) + 1) ?: at
        return mapOf("value" to value, "level" to at.get("level").asLong, "start" to at.get("value").asLong, "next" to next.get("value").asLong)
    }

    /** The home's CP rank top (RankTop3): the three couples (type 6) of the highest value, each as its two users' faces. */
    fun coupleTop(): List<Map<String, Any?>> = relations.filter { it.type == 6 }.sortedByDescending { level(it)["value"] }.take(3)
        .map { mapOf("id" to it.a, "faceImage" to text(it.a, "faceImage"), "relateId" to it.b, "relateFaceImage" to text(it.b, "faceImage")) }

    private fun me(call: Call) = call.user.get("id").asLong
    private fun num(call: Call, name: String) = call.text(name).toLong()

    private fun text(uid: Long, name: String) = Backend.users[uid]?.get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun relationDto(r: Relation, me: Long): Map<String, Any?> {
        val other = r.other(me)
        val days = ((System.currentTimeMillis() - r.since) / 86_400_000L).toInt() + 1
        val level = level(r)
        // An ask to be the other's couple (type 6) waits on this relation: from the other (to be confirmed here) or sent.
        fun upgrade(from: Long, to: Long) = invites.any { it.type == 6 && it.owner == from && it.target == to }
        return mapOf("id" to r.id, "userId" to other, "userName" to text(other, "nickName"), "userFace" to text(other, "faceImage"),
            "userGender" to (Backend.users[other]?.get("gender")?.asInt ?: 0), "relationType" to r.type, "relationText" to null,
            "relationCreateDays" to days, "relationValue" to level["value"], "nextRelationLevelValue" to level["next"],
            "startRelationLevelValue" to level["start"], "showType" to (if (me in r.shown) 1 else 0), "relationLevel" to level["level"],
            "relationHeadWearAnimationType" to 0, "honorAccumulativeGainCount" to 0, "toBeConfirmedRelation" to upgrade(other, me),
            "shieldRelation" to false, "userSpecialRelationProps" to emptyList<Any>(), "sentNotConfirmed" to upgrade(me, other), "shortId" to text(other, "shortId"),
            "canUpgrade" to false)
    }

    private fun relationList(owner: Long, types: Set<Int>?): Any {
        val user = Backend.users[owner]
        return mapOf("currentUser" to mapOf("id" to owner, "nickName" to text(owner, "nickName"), "faceImage" to text(owner, "faceImage"),
            "shortId" to text(owner, "shortId"), "gender" to (user?.get("gender")?.asInt ?: 0)),
            "userSpecialRelations" to relations.filter { owner == it.a || owner == it.b }.filter { types == null || it.type in types }.map { relationDto(it, owner) },
            "userSlotCount" to 3)
    }

    private fun list(call: Call): Any = relationList(me(call), setOf(call.text("relationType").toInt()))

    /** Any user's relations (a profile shows them); showTypes only names what the profile asks to see. */
    private fun allList(call: Call): Any { me(call); return relationList(num(call, "userId"), null) }

    private fun invited(call: Call): Any {
        val me = me(call)
        val types = call.request.get("relationTypes")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }?.toSet()
        return mapOf("userInvitedSpecialRelationRecords" to invites.filter { it.target == me && (types == null || it.type in types) }.map(::record))
    }

    private fun answer(call: Call, confirm: Boolean): Any {
        val me = me(call)
        val bizId = call.text("externalBizId")
        val invite = invites.firstOrNull { it.bizId == bizId && it.target == me && it.owner == num(call, "ownerId") }
            ?: throw ApiError(Backend.BAD_REQUEST, "no such ask")
        invites.remove(invite)
        if (confirm) relations += Relation(ids.getAndIncrement(), invite.type, invite.owner, me)
        return mapOf("success" to true)
    }

    private fun mine(call: Call): Relation {
        val me = me(call)
        val id = num(call, "relationId")
        return relations.firstOrNull { it.id == id && (me == it.a || me == it.b) } ?: throw ApiError(Backend.BAD_REQUEST, "no such relation")
    }

    /**
     * UserService's getCoupleCabin (routed from UserServiceStandIn): the hut of a user's couple (type 6), from
     * the relation's owner's side; a user with none is refused.
     */
    fun cabin(call: Call): Any {
        me(call)
        val uid = num(call, "userId")
        val r = relations.firstOrNull { it.type == 6 && (uid == it.a || uid == it.b) } ?: throw ApiError(Backend.BAD_REQUEST, "no couple")
        fun user(id: Long) = mapOf("id" to id, "nickName" to text(id, "nickName"), "faceImage" to text(id, "faceImage"),
            "shortId" to text(id, "shortId"), "gender" to (Backend.users[id]?.get("gender")?.asInt ?: 0))
        val level = level(r)
        return mapOf("relationId" to r.id, "animationType" to 0, "createTimestamp" to r.since, "giftCount" to 0,
            "giftSummaries" to emptyList<Any>(), "level" to level["level"], "ownerUser" to user(r.a), "targetUser" to user(r.b),
            "specialRelationProps" to emptyList<Any>(), "levelStartValue" to level["start"], "totalValue" to level["value"], "levelEndValue" to level["next"])
    }

    private fun delete(call: Call): Any { relations.remove(mine(call)); return mapOf("success" to true) }

    private fun show(call: Call, shown: Boolean): Any {
        val r = mine(call)
        if (shown) r.shown += me(call) else r.shown -= me(call)
        return mapOf("success" to true)
    }
}

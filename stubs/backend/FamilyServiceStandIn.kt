// Stand-in for the backend's FamilyService (com.telvilia.appbase.repository.family.FamilyService), part of the
// backend stand-in (Backend.kt): families, their members and rankings. A family is founded on the server's side
// ([found], with its leader); a user asks to join it (an application that waits until the leader or an admin
// takes it, [accept], or turns it down, [reject], on the web host's join requests page), leaves it, and is listed,
// searched and ranked in it. A member's contribution is the coins spent (the wallet's bill lines) since joining; a
// family's is the sum of its members'. The levels (their values and member places) are the data file's
// "familyLevels"; the credit page's tasks and rewards (props, given for their days) its "familyCredit". A member
// checks in once a day; the check-in page shows the week's days checked in.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object FamilyServiceStandIn : StandIn {
    /** Roles as the app reads them: leader, admin, member (0: not in the family). */
    const val LEADER = 1
    const val ADMIN = 2
    const val MEMBER = 10
    /** The refusal of a join by a user who is in a family already. */
    const val JOIN_REFUSED = 30045
    /** The refusal of a credit exchange the day's points left do not cover. */
    const val NOT_ENOUGH_POINTS = 50146

    class Member(val uid: Long, @Volatile var role: Int, val since: Long = System.currentTimeMillis())

    class Family(val id: Long, val name: String, val notice: String, val condition: Map<String, Int>) {
        val members = ConcurrentHashMap<Long, Member>()
        val applying = CopyOnWriteArrayList<Long>()
        val created = System.currentTimeMillis()
    }

    private val ids = AtomicLong(1)
    val families = CopyOnWriteArrayList<Family>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/family/getUserFamilyInfo" to { call -> me(call); mapOf("userFamilyInfo" to userFamily(num(call, "userId"))) },
        "user/family/getFamilyInfo" to ::info,
        "user/family/checkUserHasFamilyApply" to { call -> mapOf("success" to (me(call) in family(call).applying)) },
        "user/family/joinFamily" to ::join,
        "user/family/leaveFamily" to ::leave,
        // The leader makes a member an admin or an admin a member again; the leader, or an admin, removes a member of lower role.
        "user/family/addFamilyAdmin" to { call -> operate(call, setOf(LEADER)) { _, m -> m.role = ADMIN }.let { mapOf("familyUserId" to it) } },
        "user/family/removeFamilyAdmin" to { call -> operate(call, setOf(LEADER), ADMIN) { _, m -> m.role = MEMBER }; emptyMap<String, Any>() },
        "user/family/removeFamilyUser" to { call -> operate(call, setOf(LEADER, ADMIN), null) { f, m -> f.members.remove(m.uid) }.let { mapOf("familyUserId" to it) } },
        "user/family/getFamilyUsers" to { call -> me(call); users(family(call), null, num(call, "dataId")) },
        "user/family/searchFamilyUser" to { call -> me(call); users(family(call), call.text("keyword"), num(call, "dataId")) },
        "user/family/getFamilys" to ::search,
        "user/family/getApplyingFamilyInfosByAdmin" to { call ->
            val n = memberOf(me(call))?.takeIf { it.members[me(call)]!!.role != MEMBER }?.applying?.size ?: 0
            mapOf("applyingCount" to n, "unReadCount" to n)
        },
        "statistics/rank/getFamilyRank" to { call -> me(call); page(call, ranked().map(::rankRow)) },
        "statistics/rank/getFamilyRecommendRank" to { call -> me(call); page(call, ranked().map(::recommendRow)) },
        "statistics/rank/getFamilyUserRank" to { call -> me(call); page(call, memberRanks(family(call))) },
        "statistics/rank/getFamilyRankNum" to { call -> me(call); mapOf("rankNum" to (ranked().indexOf(family(call)) + 1).toString()) },
        "statistics/rank/getFamilyTopUsers" to { call -> me(call); mapOf("topUsers" to memberRanks(family(call)).take(3).map { simpleUser(it["userId"] as Long) }) },
        "statistics/rank/getUserFamilyRankInfo" to ::myFamilyRank,
        "payment/family/getFamilyTeamPointAndTask" to ::points,
        "payment/family/getUserPointAndRewards" to { call -> me(call); mapOf("rewardItemPrices" to rewards.keySet().map { it.toInt() }, "rewardItems" to rewards) },
        "payment/family/exchangePointReward" to ::exchange,
        "payment/family/getFamilyCheckInReward" to { call -> checkInWeek(me(call)) },
        "payment/family/familyDailyActivityCheckIn" to { call ->
            val me = me(call)
            memberOf(me) ?: throw ApiError(Backend.BAD_REQUEST, "not in a family")
            checkIns.computeIfAbsent(me) { ConcurrentHashMap.newKeySet() } += java.time.LocalDate.now()
            checkInWeek(me)
        },
    )

    /** The days each user checked in. */
    private val checkIns = ConcurrentHashMap<Long, MutableSet<java.time.LocalDate>>()

    /** This week's days, numbered from Monday's 1 (the app sorts them by it), each checked in or not, and today's place among them. */
    private fun checkInWeek(uid: Long): Any {
        val today = java.time.LocalDate.now()
        val monday = today.with(java.time.DayOfWeek.MONDAY)
        return mapOf("todayIndex" to (today.dayOfWeek.value - 1), "checkInDayList" to (0L until 7L).map { monday.plusDays(it) }.map { day ->
            mapOf("day" to day.dayOfWeek.value.toString(),
                "hasCheckIn" to (checkIns[uid]?.contains(day) == true), "iconUrl" to null)
        })
    }

    /** [uid]'s family as a room shows it (SimpleFamilyInfo), or null. */
    fun simpleFamily(uid: Long): Any? = memberOf(uid)?.let { f ->
        val level = level(f)
        mapOf("id" to f.id, "iconUrl" to null, "name" to f.name, "levelSeries" to level.get("levelSeries").asInt,
            "levelSeriesNumber" to level.get("levelSeriesNumber").asInt, "membersCount" to f.members.size,
            "allowMembersCount" to level.get("allowMembersCount").asInt)
    }

    /** The server founds the family [name] with [leader] (who must be in no family) and its [notice]; the family. */
    fun found(leader: Long, name: String, notice: String, condition: Map<String, Int> = emptyMap()): Family {
        if (memberOf(leader) != null) throw ApiError(JOIN_REFUSED, "already in a family")
        return Family(ids.getAndIncrement(), name, notice, condition).also { it.members[leader] = Member(leader, LEADER); families += it }
    }

    /** The leader or an admin [by] turns down [uid]'s application to [family]. */
    fun reject(family: Family, by: Long, uid: Long) {
        if (family.members[by]?.role !in setOf(LEADER, ADMIN)) throw ApiError(Backend.BAD_REQUEST, "not an admin of the family")
        if (!family.applying.remove(uid)) throw ApiError(Backend.BAD_REQUEST, "no such application")
    }

    /** The leader or an admin [by] takes [uid]'s application to [family]. */
    fun accept(family: Family, by: Long, uid: Long) {
        if (family.members[by]?.role !in setOf(LEADER, ADMIN)) throw ApiError(Backend.BAD_REQUEST, "not an admin of the family")
        if (!family.applying.remove(uid)) throw ApiError(Backend.BAD_REQUEST, "no such application")
        if (memberOf(uid) != null) throw ApiError(JOIN_REFUSED, "already in a family")
        family.members[uid] = Member(uid, MEMBER)
    }

    fun memberOf(uid: Long) = families.firstOrNull { it.members.containsKey(uid) }

    private fun me(call: Call) = call.user.get("id").asLong
    private fun num(call: Call, name: String) = call.text(name).toLong()
    private fun family(call: Call) = families.firstOrNull { it.id == num(call, "familyId") } ?: throw ApiError(Backend.BAD_REQUEST, "no such family")

    private val levels: List<JsonObject> get() = Backend.catalog.getAsJsonArray("familyLevels").map { it.asJsonObject }

    /** Coins [m] spent since joining. */
    private fun contribution(m: Member): Long = WalletServiceStandIn.account(m.uid).let { a ->
        synchronized(a) { a.bills.filter { it.currency == WalletServiceStandIn.COIN && it.delta.signum() < 0 && it.at >= m.since }.sumOf { -it.delta.toLong() } }
    }

    private fun value(f: Family) = f.members.values.sumOf(::contribution)
    private fun level(f: Family) = levels.last { value(f) >= it.get("valueStart").asLong }
    fun ranked() = families.sortedWith(compareByDescending<Family> { value(it) }.thenBy { it.id })

    private fun simpleUser(uid: Long) = mapOf("id" to uid, "nickName" to Backend.userText(uid, "nickName"), "shortId" to Backend.userText(uid, "shortId"),
        "faceImage" to Backend.userText(uid, "faceImage"), "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2))

    private fun userFamily(uid: Long): Any? = memberOf(uid)?.let { f ->
        mapOf("familyId" to f.id, "familyName" to f.name, "familyIconUrl" to null, "familyLevel" to level(f),
            "familyUserRole" to f.members[uid]!!.role, "familyMembersCount" to f.members.size)
    }

    private fun info(call: Call): Any {
        val me = me(call)
        val f = family(call)
        val level = level(f)
        val rank = ranked().indexOf(f) + 1
        return mapOf("familyInfo" to mapOf("id" to f.id, "shortId" to f.id.toString(), "name" to f.name, "iconUrl" to null,
            "announcement" to f.notice, "level" to level.get("levelNumber").asInt, "membersCount" to f.members.size,
            "leaderUser" to simpleUser(f.members.values.first { it.role == LEADER }.uid), "contributionValue" to value(f),
            "thisMonthRank" to rank, "lastMonthRank" to rank),
            "currentLevel" to level, "nextLevel" to levels.firstOrNull { it.get("valueStart").asLong > level.get("valueStart").asLong },
            "joinFamilyCondition" to f.condition, "currentUserRole" to (f.members[me]?.role ?: 0))
    }

    private fun join(call: Call): Any {
        val me = me(call)
        val f = family(call)
        if (memberOf(me) != null) throw ApiError(JOIN_REFUSED, "already in a family")
        if (f.members.size >= level(f).get("allowMembersCount").asInt) throw ApiError(30047, "the family is full")
        if (me !in f.applying) f.applying += me
        return mapOf("joinStatus" to 1, "joinFamilyRemoveLimitRemainTimestamp" to 0)
    }

    /**
     * [action] on the member familyUserId of the caller's family, by a caller of one of [by] over a member of [role] (null: any
     * role below the caller's); the member's id.
     */
    private fun operate(call: Call, by: Set<Int>, role: Int? = MEMBER, action: (Family, Member) -> Unit): Long {
        val me = me(call)
        val f = memberOf(me) ?: throw ApiError(Backend.BAD_REQUEST, "not in a family")
        val mine = f.members.getValue(me).role
        if (mine !in by) throw ApiError(Backend.BAD_REQUEST, "not allowed in the family")
        val m = f.members[num(call, "familyUserId")] ?: throw ApiError(Backend.BAD_REQUEST, "no such member")
        if (if (role == null) (if (m.role == MEMBER) 3 else m.role) <= mine else m.role != role) throw ApiError(Backend.BAD_REQUEST, "not allowed on this member")
        action(f, m)
        return m.uid
    }

    private fun leave(call: Call): Any {
        val me = me(call)
        val f = memberOf(me) ?: throw ApiError(Backend.BAD_REQUEST, "not in a family")
        if (f.members[me]!!.role == LEADER) throw ApiError(Backend.BAD_REQUEST, "the leader cannot leave")
        f.members.remove(me)
        return emptyMap<String, Any>()
    }

    /** Members of [f] (those whose name or short id holds [keyword]), leader first, 20 a page after [dataId] (a page's last row, which the page names for the next). */
    private fun users(f: Family, keyword: String?, dataId: Long): Any {
        val rows = f.members.values.sortedWith(compareBy<Member> { if (it.role == MEMBER) 3 else it.role }.thenBy { it.since })
            .filter { keyword == null || listOfNotNull(Backend.userText(it.uid, "nickName"), Backend.userText(it.uid, "shortId")).any { t -> t.contains(keyword, true) } }
        val after = if (dataId == 0L) rows else rows.dropWhile { it.uid != dataId }.drop(1)
        val page = after.take(20)
        return mapOf("familyUsers" to page.map { m -> simpleUser(m.uid) + mapOf("familyUserId" to m.uid, "familyUserRole" to m.role,
            "gender" to (Backend.users[m.uid]?.get("gender")?.asInt ?: 0), "activeMedals" to emptyList<Any>()) },
            "pagedDataId" to (page.lastOrNull()?.uid ?: 0L))
    }

    private fun search(call: Call): Any {
        me(call)
        val text = call.text("text").trim()
        // A blank search finds no family.
        return mapOf("familyInfos" to families.filter { text.isNotEmpty() && (it.name.contains(text, true) || it.id.toString() == text) }.map { f ->
            val level = level(f)
            mapOf("id" to f.id, "iconUrl" to null, "name" to f.name, "shortId" to f.id.toString(), "membersCount" to f.members.size,
                "allowMembersCount" to level.get("allowMembersCount").asInt, "level" to level.get("levelNumber").asInt)
        })
    }

    private fun rankRow(f: Family) = mapOf("coins" to value(f), "rankNumber" to ranked().indexOf(f) + 1, "userFace" to "",
        "userGender" to 0, "userId" to f.id, "userNickName" to f.name, "level" to 0, "wealthLevel" to 0, "coinDelta" to 0,
        "rankFamilyInfo" to mapOf("id" to f.id, "name" to f.name, "iconUrl" to null))

    private fun recommendRow(f: Family) = mapOf("allowMembersCount" to level(f).get("allowMembersCount").asInt, "createDate" to java.time.Instant.ofEpochMilli(f.created).toString(),
        "iconUrl" to null, "id" to f.id, "membersCount" to f.members.size, "name" to f.name, "rankNumber" to ranked().indexOf(f) + 1,
        "announcement" to f.notice, "level" to level(f).get("levelNumber").asInt, "applying" to false)

    private fun memberRanks(f: Family): List<Map<String, Any?>> = f.members.values.map { it to contribution(it) }
        .sortedWith(compareByDescending<Pair<Member, Long>> { it.second }.thenBy { it.first.since })
        .mapIndexed { i, (m, coins) -> mapOf("coins" to coins, "rankNumber" to i + 1, "userFace" to (Backend.userText(m.uid, "faceImage") ?: ""),
            "userGender" to (Backend.users[m.uid]?.get("gender")?.asInt ?: 0), "userId" to m.uid,
            "userNickName" to (Backend.userText(m.uid, "nickName") ?: ""), "userShortId" to Backend.userText(m.uid, "shortId"), "level" to RankServiceStandIn.level(m.uid, 1), "wealthLevel" to RankServiceStandIn.level(m.uid, 2), "coinDelta" to 0) }

    private fun myFamilyRank(call: Call): Any {
        val f = memberOf(me(call)) ?: return mapOf("userFamilyRankInfo" to null, "valueToNextRank" to 0, "isInFamily" to false)
        val all = ranked()
        val i = all.indexOf(f)
        return mapOf("userFamilyRankInfo" to rankRow(f), "valueToNextRank" to (if (i == 0) 0 else value(all[i - 1]) - value(f)), "isInFamily" to true)
    }

    /**
     * Family credit: the day's points of the data file's "familyCredit" tasks, earned by the coins spent that day in the
     * family (a family task by all its members, a user task by the user), less what the user exchanged that day.
     */
    private val credit: JsonObject get() = Backend.catalog.getAsJsonObject("familyCredit")
    private val rewards: JsonObject get() = credit.getAsJsonObject("rewards")
    private val exchanged = ConcurrentHashMap<String, Int>()
    private fun today() = java.time.LocalDate.now().toString()

    private fun spentToday(m: Member): Long {
        val from = maxOf(m.since, java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        return WalletServiceStandIn.account(m.uid).let { a ->
            synchronized(a) { a.bills.filter { it.currency == WalletServiceStandIn.COIN && it.delta.signum() < 0 && it.at >= from }.sumOf { -it.delta.toLong() } }
        }
    }

    private fun tasks(name: String, coins: Long) = credit.getAsJsonArray(name).map { it.asJsonObject }.map { t ->
        mapOf("name" to t.get("name").asString, "desc" to t.get("desc").asString, "introduction" to t.get("introduction").asString,
            "url" to "", "value" to t.get("value").asInt, "limit" to t.get("limit").asInt,
            "currentPoint" to minOf(t.get("limit").asLong, coins / t.get("perCoins").asLong * t.get("value").asLong).toInt())
    }

    private fun points(call: Call): Map<String, Any> {
        val me = me(call)
        val f = memberOf(me) ?: throw ApiError(Backend.BAD_REQUEST, "not in a family")
        val family = tasks("familyTasks", f.members.values.sumOf(::spentToday))
        val mine = tasks("userTasks", spentToday(f.members.getValue(me)))
        val familyPoint = family.sumOf { it["currentPoint"] as Int }
        val userPoint = mine.sumOf { it["currentPoint"] as Int }
        return mapOf("familyPoint" to familyPoint, "familyTaskPoint" to family, "userPoint" to userPoint, "userTaskPoint" to mine,
            "totalPoint" to familyPoint + userPoint - (exchanged["$me/${today()}"] ?: 0))
    }

    /** Spends the points of a reward price for its rewards, each prop given for its days; refused when the day's points left do not cover it. */
    private fun exchange(call: Call): Any {
        val me = me(call)
        val price = call.text("point")
        val items = rewards.getAsJsonArray(price) ?: throw ApiError(Backend.BAD_REQUEST, "no such reward")
        synchronized(exchanged) {
            if ((points(call)["totalPoint"] as Int) < price.toInt()) throw ApiError(NOT_ENOUGH_POINTS, "not enough points")
            exchanged.merge("$me/${today()}", price.toInt(), Int::plus)
        }
        items.map { it.asJsonObject }.forEach { PropServiceStandIn.give(me, it.get("propId").asLong, it.get("days").asLong) }
        return mapOf("iconUrl" to items.first().asJsonObject.get("iconUrl").asString, "point" to price.toInt())
    }

    /** The page of [rows] the request asks for (pageIndex from 0, 20 a page). */
    private fun page(call: Call, rows: List<Any>): Any {
        val index = call.request.get("pageIndex")?.asInt ?: 0
        return mapOf("ranks" to mapOf("pageIndex" to index, "pageSize" to 20, "records" to rows.drop(index * 20).take(20),
            "totalCount" to rows.size, "versionTimestamp" to (call.request.get("versionTimestamp")?.asLong ?: 0L)))
    }
}

// Stand-in for the backend's TaskService (com.telvilia.appbase.repository.task.TaskService), part of the
// backend stand-in (Backend.kt): the daily and new-user tasks of its data file (catalog.json "wallet" "tasks"), each
// counted from what the user did that the stand-in keeps (the wallet's bill lines of the day: check-ins,
// gifts sent, exchanges; a profile stage, how complete the profile is), and their rewards, paid once into the wallet (WalletServiceStandIn) when claimed; a new
// account's reception gift tasks (type 3), until its new-user days (WalletServiceStandIn.newUserUntil) are over.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap

object TaskServiceStandIn : StandIn {
    /** Claimed rewards: user -> task id -> the day claimed. */
    val claimed = ConcurrentHashMap<Long, MutableMap<Long, LocalDate>>()

    private val tasks: List<JsonObject> get() = Backend.catalog.getAsJsonObject("wallet").getAsJsonArray("tasks").map { it.asJsonObject }

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/task/getDailyTask" to ::list,
        "payment/task/receiveReward" to ::receive,
        // The profile progress stages (type 4): each done at its percentage of a complete profile, its reward claimed by receiveReward.
        "payment/task/getProfileProgressTaskStatus" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("stages" to tasks.filter { it.get("type").asInt == 4 }.map { t ->
                val reward = t.getAsJsonObject("reward")
                mapOf("taskId" to t.get("id").asLong, "threshold" to t.get("demand").asLong, "completed" to (progress(uid, t) >= t.get("demand").asLong),
                    "awarded" to awarded(uid, t), "rewardItems" to listOf(mapOf("type" to reward.get("currencyType").asInt, "iconUrl" to t.get("rewardIconUrl")?.asString,
                        "displayTitle" to "+${reward.get("count").asLong}", "price" to reward.get("count").asLong, "expireDays" to 0)))
            })
        },
        "payment/task/getZaltaTraGiftTask" to { call ->
            val uid = call.user.get("id").asLong
            val until = WalletServiceStandIn.newUserUntil(uid)
            val open = if (System.currentTimeMillis() < until) tasks.filter { it.get("type").asInt == 3 && !awarded(uid, it) } else emptyList()
            mapOf("currentCountdownAt" to 0, "newUserEndTimestamp" to until, "activityBannerUrl" to null, "activityUrl" to null,
                "receptionTaskInfos" to open.map { t -> mapOf("taskId" to t.get("id").asLong, "taskDescription" to t.get("description").asString,
                    "taskProgress" to minOf(progress(uid, t).toLong(), t.get("demand").asLong), "taskDemand" to t.get("demand").asLong,
                    "currentCountdownAt" to 0, "completed" to (progress(uid, t) >= t.get("demand").asLong), "rewardIconUrl" to t.get("rewardIconUrl")?.asString,
                    "rewardCount" to t.getAsJsonObject("reward").get("count").asInt) })
        },
    )

    private fun today() = LocalDate.now(ZoneId.systemDefault())

    /** How far [uid] is in [task]: the day's bill lines of its kind (a new-user task counts them all). */
    private fun progress(uid: Long, task: JsonObject): Int {
        if (task.get("kind").asString == "profile") return UserServiceStandIn.infoProgress(uid)["userInfoProgress"] as Int
        val account = WalletServiceStandIn.account(uid)
        val daily = task.get("type").asInt == 2
        val bills = synchronized(account) { account.bills.toList() }.filter { it.kind == task.get("kind").asString }
        return bills.count { !daily || java.time.Instant.ofEpochMilli(it.at).atZone(ZoneId.systemDefault()).toLocalDate() == today() }
    }

    /** Whether [uid] took a profile progress stage's reward. */
    fun profileStageAwarded(uid: Long) = tasks.any { it.get("type").asInt == 4 && awarded(uid, it) }

    private fun awarded(uid: Long, task: JsonObject): Boolean {
        val day = claimed[uid]?.get(task.get("id").asLong) ?: return false
        return task.get("type").asInt != 2 || day == today()
    }

    /** The tasks of the type asked (1: new user, 2: daily) with the caller's progress. */
    private fun list(call: Call): Any {
        val uid = call.user.get("id").asLong
        val type = call.text("type").toInt()
        return mapOf("newUserEndTimestamp" to 0, "userTasks" to tasks.filter { it.get("type").asInt == type }.map { t ->
            val demand = t.get("demand").asLong
            val reward = t.getAsJsonObject("reward")
            mapOf(
                "id" to t.get("id").asLong, "name" to t.get("name").asString, "description" to t.get("description").asString,
                "progress" to minOf(progress(uid, t).toLong(), demand).toInt(), "taskDemand" to demand,
                "completed" to (progress(uid, t) >= demand), "awarded" to awarded(uid, t), "delta" to reward.get("count").asLong,
                "goLink" to t.get("goLink")?.asString, "isNewUser" to (if (type == 1) true else null), "crystalLotteryReward" to false,
                "rewardItems" to listOf(mapOf("type" to reward.get("currencyType").asInt, "displayTitle" to "+${reward.get("count").asLong}", "price" to reward.get("count").asLong, "expireDays" to 0)),
            )
        })
    }

    /** Pays a completed task's reward once (a daily task once a day); an unfinished or paid task is refused. */
    private fun receive(call: Call): Any {
        val uid = call.user.get("id").asLong
        val id = call.text("taskId").toLong()
        val task = tasks.firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such task")
        val mine = claimed.getOrPut(uid) { ConcurrentHashMap() }
        synchronized(mine) {
            if (progress(uid, task) < task.get("demand").asLong) throw ApiError(Backend.BAD_REQUEST, "the task is not done")
            if (awarded(uid, task)) throw ApiError(Backend.BAD_REQUEST, "the reward was taken")
            val reward = task.getAsJsonObject("reward")
            WalletServiceStandIn.pay(uid, reward.get("currencyType").asInt, reward.get("count").asLong, "task", task.get("name").asString)
            mine[id] = today()
        }
        return mapOf("success" to true)
    }
}

/*
 * Supplies Room with delete and update statements for several entity tables from one adapter
 * class, choosing the table and statement by the integer given at construction. Room takes the SQL
 * from createQuery, then for each entity calls bind to fill the positional placeholders before
 * running the statement. Every entity passed in must have the runtime type that kind expects,
 * because bind casts without checking. Update statements bind every column first and then repeat
 * the primary-key values for the WHERE clause, so placeholder numbers run past the column count.
 */
package app.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.impl.model.WorkSpec
import com.tonyodev.fetch2.database.DownloadInfo
import music.MusicInfo
import androidx.work.impl.model.WorkTypeConverters
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

/**
 * kind selects both the SQL text and the binding branch, so the two when blocks must stay in step:
 * a new table needs a branch with the same number in each. Any value other than 0 to 5, negative
 * ones included, falls to the delete on requests keyed by _id.
 */
class EntityWriteAdapter(db: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {

    /**
     * The placeholder order in each string fixes the indexes bind uses, so reordering columns here
     * without renumbering bind writes values into the wrong columns.
     */
    override fun createQuery(): String = when (kind) {
        // Deletes one row by the three-part key userAId, accountId, relationType; branch 0 of bind
        // fills them in that order.
        0 -> "DELETE FROM `AddFriendSysMsg` WHERE `userAId` = ? AND `accountId` = ? AND `relationType` = ?"
        // 13 SET placeholders plus 3 key placeholders gives 16 in total. UPDATE OR ABORT makes a
        // constraint conflict abort the statement.
        1 -> "UPDATE OR ABORT `AddFriendSysMsg` SET `relationType` = ?,`changeType` = ?,`userAComment` = ?,`userACommentRecently` = ?,`userAFaceImage` = ?,`userAGender` = ?,`userAActiveMedals` = ?,`userAId` = ?,`userANickname` = ?,`userBId` = ?,`hasRead` = ?,`timestamp` = ?,`accountId` = ? WHERE `userAId` = ? AND `accountId` = ? AND `relationType` = ?"
        2 -> "UPDATE OR ABORT `MusicInfo` SET `title` = ?,`artist` = ?,`filePath` = ?,`isAdd` = ?,`isLike` = ?,`likeTimestamp` = ?,`manual` = ? WHERE `filePath` = ?"
        // 27 SET placeholders and then id in the WHERE clause, 28 in total; the eight requirement
        // columns at the end come from the entity's constraints.
        3 -> "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?"
        4 -> "DELETE FROM `ApplySysMsg` WHERE `ownerId` = ? AND `accountId` = ? AND `msgType` = ?"
        // 16 SET placeholders plus ownerId, accountId and msgType for the WHERE clause, 19 in
        // total.
        5 -> "UPDATE OR ABORT `ApplySysMsg` SET `msgType` = ?,`ownerId` = ?,`faceImage` = ?,`shortId` = ?,`nickName` = ?,`gender` = ?,`targetId` = ?,`type` = ?,`externalBizId` = ?,`eventType` = ?,`content` = ?,`iconUrl` = ?,`activeMedals` = ?,`hasRead` = ?,`timestamp` = ?,`accountId` = ? WHERE `ownerId` = ? AND `accountId` = ? AND `msgType` = ?"
        else -> "DELETE FROM `requests` WHERE `_id` = ?"
    }

    /**
     * A mismatch between kind and entity type throws ClassCastException at the cast, before
     * anything is bound. Booleans are stored as 1 or 0 throughout.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val e = entity as AddFriendSysMsg
                statement.bindLong(1, e.userAId)
                statement.bindLong(2, e.accountId)
                statement.bindLong(3, e.relationType.toLong())
            }
            1 -> {
                val e = entity as AddFriendSysMsg
                statement.bindLong(1, e.relationType.toLong())
                statement.bindLong(2, e.changeType.toLong())
                // Each nullable text field is bound as SQL NULL when absent and as text otherwise.
                if (e.userAComment == null) statement.bindNull(3) else statement.bindString(3, e.userAComment)
                e.userACommentRecently.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
                if (e.userAFaceImage == null) statement.bindNull(5) else statement.bindString(5, e.userAFaceImage)
                statement.bindLong(6, e.userAGender.toLong())
                if (e.userAActiveMedals == null) statement.bindNull(7) else statement.bindString(7, e.userAActiveMedals)
                statement.bindLong(8, e.userAId)
                if (e.userANickname == null) statement.bindNull(9) else statement.bindString(9, e.userANickname)
                if (e.userBId == null) statement.bindNull(10) else statement.bindString(10, e.userBId)
                statement.bindLong(11, if (e.hasRead) 1L else 0L)
                statement.bindLong(12, e.timestamp)
                statement.bindLong(13, e.accountId)
                // Positions 14 to 16 repeat the key from the same entity, so the row updated is
                // the one whose key equals the entity's current key, and the key columns are
                // rewritten with the same values.
                statement.bindLong(14, e.userAId)
                statement.bindLong(15, e.accountId)
                statement.bindLong(16, e.relationType.toLong())
            }
            2 -> {
                val e = entity as MusicInfo
                // Each field is read into a local once, so the null check and the bind see the
                // same value.
                val title = e.title
                if (title == null) statement.bindNull(1) else statement.bindString(1, title)
                val artist = e.artist
                if (artist == null) statement.bindNull(2) else statement.bindString(2, artist)
                val path = e.filePath
                if (path == null) statement.bindNull(3) else statement.bindString(3, path)
                statement.bindLong(4, if (e.isAdd) 1L else 0L)
                statement.bindLong(5, if (e.isLike) 1L else 0L)
                statement.bindLong(6, e.likeTimestamp)
                statement.bindLong(7, if (e.manual) 1L else 0L)
                // The WHERE value reuses the local bound at position 3; when the path is null it
                // binds NULL, and filePath = NULL matches no row in SQL, so nothing is updated.
                if (path == null) statement.bindNull(8) else statement.bindString(8, path)
            }
            3 -> {
                entity as WorkSpec
                val id = entity.id
                if (id == null) statement.bindNull(1) else statement.bindString(1, id)
                statement.bindLong(2, WorkTypeConverters.stateToInt(entity.state).toLong())
                val worker = entity.workerClassName
                if (worker == null) statement.bindNull(3) else statement.bindString(3, worker)
                val inputMerger = entity.inputMergerClassName
                if (inputMerger == null) statement.bindNull(4) else statement.bindString(4, inputMerger)
                // Input and output Data are serialized to byte arrays and stored as blobs; a null
                // result is stored as NULL.
                val input = Data.toByteArrayInternal(entity.input)
                if (input == null) statement.bindNull(5) else statement.bindBlob(5, input)
                val output = Data.toByteArrayInternal(entity.output)
                if (output == null) statement.bindNull(6) else statement.bindBlob(6, output)
                statement.bindLong(7, entity.initialDelay)
                statement.bindLong(8, entity.intervalDuration)
                statement.bindLong(9, entity.flexDuration)
                statement.bindLong(10, entity.runAttemptCount.toLong())
                // EXPONENTIAL is stored as 0 and LINEAR as 1. The when is exhaustive over the
                // enum, so a new constant stops this from compiling until it is mapped.
                statement.bindLong(11, when (entity.backoffPolicy) {
                    androidx.work.BackoffPolicy.EXPONENTIAL -> 0
                    androidx.work.BackoffPolicy.LINEAR -> 1
                }.toLong())
                statement.bindLong(12, entity.backoffDelayDuration)
                statement.bindLong(13, entity.lastEnqueueTime)
                statement.bindLong(14, entity.minimumRetentionDuration)
                statement.bindLong(15, entity.scheduleRequestedAt)
                // The run_in_foreground column takes the expedited flag.
                statement.bindLong(16, if (entity.expedited) 1L else 0L)
                // RUN_AS_NON_EXPEDITED_WORK_REQUEST is stored as 0 and DROP_WORK_REQUEST as 1.
                statement.bindLong(17, when (entity.outOfQuotaPolicy) {
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST -> 0
                    OutOfQuotaPolicy.DROP_WORK_REQUEST -> 1
                }.toLong())
                statement.bindLong(18, entity.periodCount.toLong())
                statement.bindLong(19, entity.generation.toLong())
                val c = entity.constraints
                // With constraints present, the network type goes through WorkTypeConverters, each
                // flag becomes 1 or 0 and the content URI triggers become a blob. With constraints
                // null, all eight columns 20 to 27 are bound as NULL.
                if (c != null) {
                    statement.bindLong(20, WorkTypeConverters.networkTypeToInt(c.requiredNetworkType).toLong())
                    statement.bindLong(21, if (c.requiresCharging()) 1L else 0L)
                    statement.bindLong(22, if (c.requiresDeviceIdle()) 1L else 0L)
                    statement.bindLong(23, if (c.requiresBatteryNotLow()) 1L else 0L)
                    statement.bindLong(24, if (c.requiresStorageNotLow()) 1L else 0L)
                    statement.bindLong(25, c.contentTriggerUpdateDelayMillis)
                    statement.bindLong(26, c.contentTriggerMaxDelayMillis)
                    val t = WorkTypeConverters.setOfTriggersToByteArray(c.contentUriTriggers)
                    if (t == null) statement.bindNull(27) else statement.bindBlob(27, t)
                } else {
                    statement.bindNull(20); statement.bindNull(21); statement.bindNull(22)
                    statement.bindNull(23); statement.bindNull(24); statement.bindNull(25)
                    statement.bindNull(26); statement.bindNull(27)
                }
                // id is read again for the WHERE placeholder at position 28, so a null id binds
                // NULL and no row matches.
                val idToBind = entity.id
                if (idToBind == null) statement.bindNull(28) else statement.bindString(28, idToBind)
            }
            4 -> {
                val e = entity as ApplySysMsg
                // The key order ownerId, accountId, msgType matches the delete query for kind 4.
                statement.bindLong(1, e.ownerId)
                statement.bindLong(2, e.accountId)
                statement.bindLong(3, e.msgType.toLong())
            }
            5 -> {
                val e = entity as ApplySysMsg
                statement.bindLong(1, e.msgType.toLong())
                statement.bindLong(2, e.ownerId)
                if (e.faceImage == null) statement.bindNull(3) else statement.bindString(3, e.faceImage)
                if (e.shortId == null) statement.bindNull(4) else statement.bindString(4, e.shortId)
                if (e.nickName == null) statement.bindNull(5) else statement.bindString(5, e.nickName)
                statement.bindLong(6, e.gender.toLong())
                statement.bindLong(7, e.targetId)
                statement.bindLong(8, e.type.toLong())
                if (e.externalBizId == null) statement.bindNull(9) else statement.bindString(9, e.externalBizId)
                statement.bindLong(10, e.eventType.toLong())
                if (e.content == null) statement.bindNull(11) else statement.bindString(11, e.content)
                if (e.iconUrl == null) statement.bindNull(12) else statement.bindString(12, e.iconUrl)
                if (e.activeMedals == null) statement.bindNull(13) else statement.bindString(13, e.activeMedals)
                statement.bindLong(14, if (e.hasRead) 1L else 0L)
                statement.bindLong(15, e.timestamp)
                statement.bindLong(16, e.accountId)
                // Positions 17 to 19 repeat the key for the WHERE clause, the same pattern as kind
                // 1.
                statement.bindLong(17, e.ownerId)
                statement.bindLong(18, e.accountId)
                statement.bindLong(19, e.msgType.toLong())
            }
            else -> statement.bindLong(1, (entity as DownloadInfo).id.toLong())
        }
    }
}

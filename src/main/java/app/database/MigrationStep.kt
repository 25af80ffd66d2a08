/*
 * Applies one schema change to the Room database per instance, with step choosing which change
 * migrate runs. Room invokes migrate when upgrading from startVersion to endVersion, but the
 * versions and step are passed separately, so the caller decides which change belongs to which
 * version pair. Steps 1 and else rebuild a table: they create a copy under a temporary name, copy
 * the rows, drop the old table and rename the copy, which lets them change the primary key and
 * column constraints. Any step outside 0 to 10 runs the ApplySysMsg rebuild.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * step alone decides the SQL that runs; nothing in the class checks it against startVersion or
 * endVersion.
 */
class MigrationStep(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {

    /**
     * The no-argument form runs step 1 as the migration from version 2 to 3.
     */
    constructor() : this(2, 3, 1)

    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            // A nullable column added with DEFAULT NULL leaves every existing row with null.
            0 -> db.execSQL("ALTER TABLE `AddFriendSysMsg` ADD COLUMN `userAActiveMedals` TEXT DEFAULT NULL")
            1 -> {
                // The primary key now includes relationType, which defaults to 0.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_AddFriendSysMsg` (`relationType` INTEGER NOT NULL DEFAULT 0, " +
                        "`changeType` INTEGER NOT NULL, `userAComment` TEXT, `userAFaceImage` TEXT, " +
                        "`userAGender` INTEGER NOT NULL, `userAActiveMedals` TEXT, `userAId` INTEGER NOT NULL, " +
                        "`userANickname` TEXT, `userBId` TEXT NOT NULL, `hasRead` INTEGER NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`userAId`, `accountId`, `relationType`))")
                // relationType is left out of the column list, so every copied row gets the
                // default 0. userBId is NOT NULL in the new table, so a null userBId in an old row
                // makes this insert fail.
                db.execSQL(
                    "INSERT INTO `_new_AddFriendSysMsg` (`accountId`,`userAActiveMedals`,`userAComment`," +
                        "`changeType`,`userAFaceImage`,`userBId`,`hasRead`,`userAId`,`userANickname`," +
                        "`userAGender`,`timestamp`) SELECT " +
                        "`accountId`,`userAActiveMedals`,`userAComment`,`changeType`,`userAFaceImage`," +
                        "`userBId`,`hasRead`,`userAId`,`userANickname`,`userAGender`,`timestamp` " +
                        "FROM `AddFriendSysMsg`")
                // The old table is dropped first so that its name is free for the rename.
                db.execSQL("DROP TABLE `AddFriendSysMsg`")
                db.execSQL("ALTER TABLE `_new_AddFriendSysMsg` RENAME TO `AddFriendSysMsg`")
                // This must run after the rename because it targets the final table name; rows
                // with changeType 4 move from the default relationType 0 to 1.
                db.execSQL("UPDATE AddFriendSysMsg SET relationType = 1 WHERE changeType = 4")
            }
            2 -> db.execSQL("ALTER TABLE `AddFriendSysMsg` ADD COLUMN `userACommentRecently` TEXT DEFAULT NULL")
            3 -> {
                db.execSQL(
                    "ALTER TABLE `MusicInfo` ADD COLUMN `likeTimestamp` INTEGER NOT NULL DEFAULT 0")
                db.execSQL(
                    "ALTER TABLE `MusicInfo` ADD COLUMN `isLike` INTEGER NOT NULL DEFAULT 0")
            }
            4 -> {
                db.execSQL("ALTER TABLE `MusicInfo` ADD COLUMN `manual` INTEGER NOT NULL DEFAULT 0")
                // IF NOT EXISTS keeps the create from failing when the table is already present;
                // this holds for each create step.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `ManualMusicInfo` (" +
                        "`title` TEXT NOT NULL, `artist` TEXT NOT NULL, `filePath` TEXT NOT NULL, " +
                        "PRIMARY KEY(`filePath`))")
            }
            5 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `OpeningPageAds` (" +
                    "`id` INTEGER NOT NULL, `imageUrl` TEXT, `linkUrl` TEXT, " +
                    "`weight` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, " +
                    "`endTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            6 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `WebCacheUrl` (" +
                    "`url` TEXT NOT NULL, `loadCompleted` INTEGER NOT NULL, PRIMARY KEY(`url`))")
            7 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `SearchRecord` (" +
                    "`str` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`str`))")
            8 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `MomentPostDraft` (" +
                    "`accountId` INTEGER NOT NULL, `content` TEXT, `imagesJson` TEXT NOT NULL, " +
                    "`visibleRange` INTEGER NOT NULL, `topicJson` TEXT, `updatedAt` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`accountId`))")
            9 -> db.execSQL("ALTER TABLE `MomentPostDraft` ADD COLUMN `mentionsJson` TEXT DEFAULT NULL")
            // AUTOINCREMENT makes SQLite hand out ids that keep growing and are not reused after
            // rows are deleted.
            10 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `MomentPublishQueueItem` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`accountId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, " +
                    "`createdAt` INTEGER NOT NULL)")
            else -> {
                // Rebuilds ApplySysMsg with the primary key ownerId, accountId, msgType, where
                // msgType defaults to 1.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ApplySysMsg` (" +
                        "`msgType` INTEGER NOT NULL DEFAULT 1, `ownerId` INTEGER NOT NULL, " +
                        "`faceImage` TEXT, `shortId` TEXT, `nickName` TEXT, `gender` INTEGER NOT NULL, " +
                        "`targetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                        "`externalBizId` TEXT NOT NULL, `eventType` INTEGER NOT NULL, " +
                        "`content` TEXT, `iconUrl` TEXT, `activeMedals` TEXT, " +
                        "`hasRead` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                        "`accountId` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`ownerId`, `accountId`, `msgType`))")
                // msgType and activeMedals are not copied, so every copied row gets msgType 1 and
                // a null activeMedals. externalBizId is NOT NULL here, so a null in an old row
                // makes this insert fail.
                db.execSQL(
                    "INSERT INTO `_new_ApplySysMsg` (`shortId`,`gender`,`targetId`,`externalBizId`," +
                        "`nickName`,`eventType`,`ownerId`,`type`,`faceImage`,`content`,`accountId`," +
                        "`hasRead`,`iconUrl`,`timestamp`) SELECT " +
                        "`shortId`,`gender`,`targetId`,`externalBizId`,`nickName`,`eventType`,`ownerId`," +
                        "`type`,`faceImage`,`content`,`accountId`,`hasRead`,`iconUrl`,`timestamp` " +
                        "FROM `ApplySysMsg`")
                db.execSQL("DROP TABLE `ApplySysMsg`")
                db.execSQL("ALTER TABLE `_new_ApplySysMsg` RENAME TO `ApplySysMsg`")
            }
        }
    }
}

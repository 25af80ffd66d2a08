package app.database

import database.DatabaseOpenHooks
import database.TableSchema
import database.TableSchemaDelegate
import database.TableSchemaDelegate.Companion.column

/** Open delegate of FriendRequestDatabase (version 4): the single `AddFriendSysMsg` table. */
class OpenHelperCallback(hooks: DatabaseOpenHooks) : TableSchemaDelegate(
    4,
    hooks,
    "bc4687f50eff07a27128a74400480f09",
    listOf(
        TableSchema(
            "AddFriendSysMsg",
            "CREATE TABLE IF NOT EXISTS `AddFriendSysMsg` (`relationType` INTEGER NOT NULL DEFAULT 0, " +
                "`changeType` INTEGER NOT NULL, `userAComment` TEXT, `userACommentRecently` TEXT DEFAULT NULL, " +
                "`userAFaceImage` TEXT, `userAGender` INTEGER NOT NULL, `userAActiveMedals` TEXT, " +
                "`userAId` INTEGER NOT NULL, `userANickname` TEXT, `userBId` TEXT NOT NULL, " +
                "`hasRead` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`userAId`, `accountId`, `relationType`))",
            listOf(
                column("relationType", "INTEGER", true, 3, "0"),
                column("changeType", "INTEGER", true),
                column("userAComment", "TEXT", false),
                column("userACommentRecently", "TEXT", false, 0, "NULL"),
                column("userAFaceImage", "TEXT", false),
                column("userAGender", "INTEGER", true),
                column("userAActiveMedals", "TEXT", false),
                column("userAId", "INTEGER", true, 1),
                column("userANickname", "TEXT", false),
                column("userBId", "TEXT", true),
                column("hasRead", "INTEGER", true),
                column("timestamp", "INTEGER", true),
                column("accountId", "INTEGER", true, 2),
            ),
            "com.telvilia.appbase.repository.friend.proto.AddFriendSysMsgData",
        )
    )
)

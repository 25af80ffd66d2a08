package database

import database.TableSchemaDelegate.Companion.column

/** Open delegate of ApplySysMsgDatabase (version 2): the single `ApplySysMsg` table. */
class OpenHelperDelegate(hooks: DatabaseOpenHooks) : TableSchemaDelegate(
    2,
    hooks,
    "49ce5ae03a21fb495f0a3380bac78704",
    listOf(
        TableSchema(
            "ApplySysMsg",
            "CREATE TABLE IF NOT EXISTS `ApplySysMsg` (`msgType` INTEGER NOT NULL DEFAULT 1, `ownerId` INTEGER NOT NULL, " +
                "`faceImage` TEXT, `shortId` TEXT, `nickName` TEXT, `gender` INTEGER NOT NULL, " +
                "`targetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `externalBizId` TEXT NOT NULL, " +
                "`eventType` INTEGER NOT NULL, `content` TEXT, `iconUrl` TEXT, `activeMedals` TEXT, " +
                "`hasRead` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`ownerId`, `accountId`, `msgType`))",
            listOf(
                column("msgType", "INTEGER", true, 3, "1"),
                column("ownerId", "INTEGER", true, 1),
                column("faceImage", "TEXT", false),
                column("shortId", "TEXT", false),
                column("nickName", "TEXT", false),
                column("gender", "INTEGER", true),
                column("targetId", "INTEGER", true),
                column("type", "INTEGER", true),
                column("externalBizId", "TEXT", true),
                column("eventType", "INTEGER", true),
                column("content", "TEXT", false),
                column("iconUrl", "TEXT", false),
                column("activeMedals", "TEXT", false),
                column("hasRead", "INTEGER", true),
                column("timestamp", "INTEGER", true),
                column("accountId", "INTEGER", true, 2),
            ),
            "com.telvilia.appbase.repository.apply.proto.ApplySysMsg",
        )
    )
)

package app.database

import database.DatabaseOpenHooks
import database.TableSchema
import database.TableSchemaDelegate
import database.TableSchemaDelegate.Companion.column

/**
 * Open delegate of VgoAppDatabase (version 7, [kind] 2): its six tables as the migrations of
 * MigrationStep (steps 5 to 10) leave them, with RSAMessageId from version 1.
 */
class SchemaCallback(hooks: DatabaseOpenHooks, val kind: Int) : TableSchemaDelegate(
    7,
    hooks,
    "93179f326190839f56383a52c631621c",
    listOf(
        TableSchema(
            "RSAMessageId",
            "CREATE TABLE IF NOT EXISTS `RSAMessageId` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))",
            listOf(column("id", "TEXT", true, 1)),
            "app.ads.RsaMessageId",
        ),
        TableSchema(
            "OpeningPageAds",
            "CREATE TABLE IF NOT EXISTS `OpeningPageAds` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `linkUrl` TEXT, " +
                "`weight` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))",
            listOf(
                column("id", "INTEGER", true, 1),
                column("imageUrl", "TEXT", false),
                column("linkUrl", "TEXT", false),
                column("weight", "INTEGER", true),
                column("startTimestamp", "INTEGER", true),
                column("endTimestamp", "INTEGER", true),
            ),
            "app.ads.OpeningPageAd",
        ),
        TableSchema(
            "WebCacheUrl",
            "CREATE TABLE IF NOT EXISTS `WebCacheUrl` (`url` TEXT NOT NULL, `loadCompleted` INTEGER NOT NULL, " +
                "PRIMARY KEY(`url`))",
            listOf(
                column("url", "TEXT", true, 1),
                column("loadCompleted", "INTEGER", true),
            ),
            "app.ads.WebCacheUrl",
        ),
        TableSchema(
            "SearchRecord",
            "CREATE TABLE IF NOT EXISTS `SearchRecord` (`str` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`str`))",
            listOf(
                column("str", "TEXT", true, 1),
                column("type", "INTEGER", true),
                column("timestamp", "INTEGER", true),
            ),
            "com.telvilia.appbase.common.database.proto.SearchRecord",
        ),
        TableSchema(
            "MomentPostDraft",
            "CREATE TABLE IF NOT EXISTS `MomentPostDraft` (`accountId` INTEGER NOT NULL, `content` TEXT, " +
                "`imagesJson` TEXT NOT NULL, `visibleRange` INTEGER NOT NULL, `topicJson` TEXT, " +
                "`mentionsJson` TEXT DEFAULT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`accountId`))",
            listOf(
                column("accountId", "INTEGER", true, 1),
                column("content", "TEXT", false),
                column("imagesJson", "TEXT", true),
                column("visibleRange", "INTEGER", true),
                column("topicJson", "TEXT", false),
                column("mentionsJson", "TEXT", false, 0, "NULL"),
                column("updatedAt", "INTEGER", true),
            ),
            "com.telvilia.appbase.common.database.proto.MomentPostDraft",
        ),
        TableSchema(
            "MomentPublishQueueItem",
            "CREATE TABLE IF NOT EXISTS `MomentPublishQueueItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`accountId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
            listOf(
                column("id", "INTEGER", true, 1),
                column("accountId", "INTEGER", true),
                column("payloadJson", "TEXT", true),
                column("createdAt", "INTEGER", true),
            ),
            "com.telvilia.appbase.common.database.proto.MomentPublishQueueItem",
        ),
    )
)

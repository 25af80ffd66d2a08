package database

import database.TableSchemaDelegate.Companion.column

/**
 * Open delegate of MusicPlaylistDatabase (version 3): the room-wide playlist `MusicInfo` and the
 * songs picked on the mic seats `ManualMusicInfo`, both keyed by the file path. The columns that
 * the migrations added (like flag, like time, manual flag) default to 0, as the migrations add them.
 */
class RoomOpenHelperDelegate(hooks: DatabaseOpenHooks) : TableSchemaDelegate(
    3,
    hooks,
    "f9d465d25feb654d9e3a6fa66b205cc6",
    listOf(
        TableSchema(
            "MusicInfo",
            "CREATE TABLE IF NOT EXISTS `MusicInfo` (`title` TEXT NOT NULL, `artist` TEXT NOT NULL, " +
                "`filePath` TEXT NOT NULL, `isAdd` INTEGER NOT NULL, `isLike` INTEGER NOT NULL DEFAULT 0, " +
                "`likeTimestamp` INTEGER NOT NULL DEFAULT 0, `manual` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`filePath`))",
            listOf(
                column("title", "TEXT", true),
                column("artist", "TEXT", true),
                column("filePath", "TEXT", true, 1),
                column("isAdd", "INTEGER", true),
                column("isLike", "INTEGER", true, 0, "0"),
                column("likeTimestamp", "INTEGER", true, 0, "0"),
                column("manual", "INTEGER", true, 0, "0"),
            ),
            "music.MusicInfo",
        ),
        TableSchema(
            "ManualMusicInfo",
            "CREATE TABLE IF NOT EXISTS `ManualMusicInfo` (`title` TEXT NOT NULL, `artist` TEXT NOT NULL, " +
                "`filePath` TEXT NOT NULL, PRIMARY KEY(`filePath`))",
            listOf(
                column("title", "TEXT", true),
                column("artist", "TEXT", true),
                column("filePath", "TEXT", true, 1),
            ),
            "music.ManualMusicInfo",
        ),
    )
)

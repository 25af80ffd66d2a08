package app.gamepackage

import app.gamedata.PackageRecord
import app.opening.ads.ChannelStats
import java.io.File

/** Handles the game packages that [packageManager] downloads once a download has finished. */
class PackageDownloadProcessor(@JvmField val packageManager: GamePackageManager)

/** The game packages kept under [rootDir], one folder per package, and the record of each. */
class GamePackageManager(private val rootDir: File) {
    @JvmField
    val packageStore = GamePackageStore()

    /** The folder named [folderName] under the packages' root. */
    fun resolveDir(folderName: String?): File = File(rootDir, folderName ?: "")

    /** Records [file] as the installed package of [record]'s game; the outcome is code 0 on success. */
    fun onPackageReady(record: PackageRecord, file: File): ChannelStats {
        val result = ChannelStats(2)
        if (file.exists()) {
            packageStore.save(record.gameId.toString(), StoredGamePackage(record.folderName, file.name))
        } else {
            result.code = -1
            result.message = "package file missing: ${file.absolutePath}"
        }
        return result
    }
}

/** The stored package of one game: its folder and file name. */
class StoredGamePackage(@JvmField val folderName: String?, @JvmField val fileName: String?)

/** The stored package of each game, by game id. */
class GamePackageStore {
    private val packages = HashMap<String, StoredGamePackage>()

    @Synchronized
    fun findPackage(gameId: String): StoredGamePackage? = packages[gameId]

    @Synchronized
    fun save(gameId: String, stored: StoredGamePackage) {
        packages[gameId] = stored
    }
}

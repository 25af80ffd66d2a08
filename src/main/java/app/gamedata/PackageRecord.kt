package app.gamedata

/** A downloaded game package: the game it belongs to and the folder it is kept in. */
class PackageRecord(@JvmField val gameId: Long, @JvmField val folderName: String)

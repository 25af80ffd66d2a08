/*
 * Reloads the blacklist cache through BlacklistRepository, ignoring the returned result.
 */
package app.blacklist

object RefreshBlacklistJob {
    suspend fun run() {
        BlacklistRepository.loadUserBlackList()
    }
}

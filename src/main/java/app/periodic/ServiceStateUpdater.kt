package app.periodic

import app.user.actions.UserRepository

// Re-fetch the invite ID in background
class ServiceStateUpdater {
    suspend fun update() {
        // Runs the invite id fetch and save only; any failure handling is left to the repository.
        UserRepository.getInstance().fetchAndSaveInviteId()
    }
}

/*
 * Re-fetches user info through the view model with error display enabled.
 */
package app.profile.adapters

class ProfileRefresher(private val viewModel: EditUserProfileViewModel) {

    suspend fun refresh() {
        viewModel.fetchUserInfo(showError = true)
    }
}

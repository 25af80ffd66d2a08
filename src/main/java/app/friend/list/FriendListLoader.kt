package app.friend.list

/** First load of [FriendListViewModel]: asks the server whether coin sellers may auto-add this user. */
internal object FriendListLoader {
    suspend fun load(viewModel: FriendListViewModel) {
        FetchAutoAddFriendJob(viewModel).execute()
    }
}

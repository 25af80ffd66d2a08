package app.invite2

/**
 * State of the invite id search in the invite dialog: nothing searched yet, a user found by invite
 * id, a user found by user id, or no match.
 */
enum class SearchState {
    WAITING,
    FOUND_BY_INVITE_ID,
    FOUND_BY_USER_ID,
    NO_MATCH,
}

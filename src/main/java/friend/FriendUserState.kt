package friend

/** A friend list's paging state: the controller of its source (a source.SourceController). */
class FriendUserState(val controller: Any?)

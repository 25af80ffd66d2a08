package app.home2

import androidx.lifecycle.Observer

/** Any change of what it watches (the recharge reward) reloads the new-user list's banners (RoomListObserver type 1). */
class WithStateIdObserver(fragment: NewUserListFragment) : Observer<Any?> {
    private val action = RoomListObserver(fragment, 1)

    override fun onChanged(value: Any?) = action(value)
}

/** Shows the banners loaded for the new-user list (RoomListObserver type 2). */
class LoadStateObserver(fragment: NewUserListFragment) : Observer<Any?> {
    private val action = RoomListObserver(fragment, 2)

    override fun onChanged(value: Any?) = action(value)
}

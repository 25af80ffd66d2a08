package app.createroom.ui

import com.telvilia.vgo.module.createroom.CreateRoomActivity

// Supplies the activity's view-model store (kind 0) or its default
// view-model creation extras (any other kind).
class CreateRoomStoreProvider(
    val owner: CreateRoomActivity,
    val kind: Int,
) : () -> Any {
    /**
     * The return type is Any, so callers must cast to the store or extras type that matches the
     * kind they passed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> owner.viewModelStore
        else -> owner.defaultViewModelCreationExtras
    }
}

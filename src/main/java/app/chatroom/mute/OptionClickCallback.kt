package app.chatroom.mute

/** Told the key of the option picked in an option list (app.option.OptionItem.key). */
typealias OptionClickCallback = (Int) -> Unit

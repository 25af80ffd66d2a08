package core

/** One value kept in a slot of ui.ChatLogHelper's companion (primaryHolder, secondaryHolder). */
class Holder(@JvmField var value: Any? = null)

package app.taltenor

import kotlinx.coroutines.coroutineScope

/**
 * Sends the lucky bag described by [info] as [type] into the dialog's current room once the user
 * confirmed it (the same send as the create button's [GreetingSendCoroutine]).
 */
suspend fun ValnoToDialogFragment.createValnoTo(info: CreateValnoToInfo, type: Int) {
    coroutineScope { GreetingSendCoroutine(this@createValnoTo, info, type)(this) }
}

@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Xj

import kotlinx.coroutines.AbstractCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * The app's scoped coroutine: a coroutine that runs a block inside its
 * caller's job (as coroutineScope and withContext do), so an emission from it still belongs to the
 * caller; SwitchedFunction2 kind 7 walks up through such coroutines.
 */
abstract class ScopedCoroutine<T>(context: CoroutineContext) : AbstractCoroutine<T>(context, true, true)

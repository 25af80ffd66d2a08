package app.main

import com.telvilia.vgo.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/** Handles the activity's intent once it is resumed; handled keeps it to one run. */
suspend fun runOnResume(handled: Ref.BooleanRef, activity: MainActivity) = coroutineScope {
    handleIntentWhenResumed(handled, activity).invoke(this)
}

package app.di

import dagger.internal.Preconditions

/** Checks on what a provider hands out. */
object ProvisionChecks {
    /** [instance], which a provider must never hand out as null. */
    @JvmStatic
    fun <T : Any> checkProvided(instance: T): T = Preconditions.checkNotNullFromProvides(instance)
}

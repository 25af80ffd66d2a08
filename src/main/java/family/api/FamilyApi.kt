/*
 * Each read of service calls ServiceFactory.createService again; this object keeps no instance
 * itself.
 */
package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService

/** The family endpoints' service. */
object FamilyApi {
    val service: FamilyService
        get() = ServiceFactory.createService(FamilyService::class.java)
}

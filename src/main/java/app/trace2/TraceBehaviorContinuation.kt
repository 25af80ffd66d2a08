package app.trace2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.trace.TraceService
import com.telvilia.net.request.entity.BaseRequest

/**
 * Builds a fresh service proxy per call; a null request is passed through unchanged.
 */
suspend fun TraceBehaviorContinuation(request: BaseRequest<*>?) = ServiceFactory.createService(TraceService::class.java).traceBehavior(request)

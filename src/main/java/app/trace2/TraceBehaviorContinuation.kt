/*
 * Sends a behavior-trace request through a TraceService from ServiceFactory and returns that
 * call's result to the suspending caller.
 */
package app.trace2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.trace.TraceService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.trace.proto.TraceBehaviorRequest

suspend fun TraceBehaviorContinuation(request: BaseRequest<TraceBehaviorRequest>) = ServiceFactory.createService(TraceService::class.java).traceBehavior(request)

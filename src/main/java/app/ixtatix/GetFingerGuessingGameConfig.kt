/*
 * Fetches the finger-guessing game config through a new JallaVioService proxy on each call; errors
 * reach the caller unchanged.
 */
package app.ixtatix

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jallavio.JallaVioService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun getFingerGuessingGameConfig(request: BaseRequestEmpty) = ServiceFactory.createService(
    JallaVioService::class.java
).getFingerGuessingGameConfig(request)

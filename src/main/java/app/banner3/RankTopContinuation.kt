/*
 * Suspends while a BannerService from ServiceFactory fetches the rank-top data with an empty base
 * request.
 */
package app.banner3

import app.network.ServiceFactory
import com.telvilia.appbase.repository.banner.BannerService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun getRankTop( nothing: BaseRequestEmpty)=ServiceFactory.createService<BannerService>(BannerService::class.java).getRankTop(nothing)

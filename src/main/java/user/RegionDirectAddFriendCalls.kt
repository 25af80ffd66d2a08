package user

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Sends one getRegionHasDirectAddFriendCoinSellerList request; a fresh UserService proxy is built
 * on each call.
 */
suspend fun regionHasDirectAddFriendCoinSellerListCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(UserService::class.java).getRegionHasDirectAddFriendCoinSellerList(request)

/**
 * Sends one getRegionHasDerictAddFriendCsAdminList request; a fresh UserService proxy is built on
 * each call.
 */
suspend fun regionHasDirectAddFriendCsAdminListCall(request: BaseRequestEmpty) =
    ServiceFactory.createService(UserService::class.java).getRegionHasDerictAddFriendCsAdminList(request)

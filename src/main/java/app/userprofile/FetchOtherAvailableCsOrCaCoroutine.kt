/*
 * Looks up region users that allow direct friend adding and hands the list to the
 * RoomActionHandler. It chooses the coin seller list when isCA is true and the admin list
 * otherwise. The callback is invoked exactly once per call, with the list on success and with null
 * on failure.
 */
package app.userprofile

import com.telvilia.appbase.repository.user.proto.GetRegionAdminListResult
import com.telvilia.appbase.repository.user.proto.GetRegionCoinSellerResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.chatroom.seat.RoomActionHandler
import user.regionHasDirectAddFriendCoinSellerListCall
import user.regionHasDirectAddFriendCsAdminListCall

suspend fun fetchOtherAvailableCsOrCa(isCA: Boolean, callback: RoomActionHandler) {
  val req = BaseRequestEmpty()
  val result = if (isCA) {
    com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getRegionHasDirectAddFriendCoinSellerList") { regionHasDirectAddFriendCoinSellerListCall(req) }
  } else {
    com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getRegionHasDerictAddFriendCsAdminList") { regionHasDirectAddFriendCsAdminListCall(req) }
  }

  when (result) {
    is ApiSuccess -> {
      LogUtil.debug("UserProfilerViewModel", "fetchOtherAvailableCSOrCA isCA:$isCA success: $result")
      if (isCA) {
        // The safe cast means an unexpected data type or a missing list also reaches the callback
        // as null. A null argument alone therefore does not prove the request failed.
        val others = (result.data as? GetRegionCoinSellerResult)?.coinSellerInfos
        callback.invoke(others)
      } else {
        val others = (result.data as? GetRegionAdminListResult)?.regionAdminUserInfos
        callback.invoke(others)
      }
    }
    else -> {
      LogUtil.logError("UserProfilerViewModel", "fetchOtherAvailableCSOrCA isCA:$isCA failed: $result")
      callback.invoke(null)
    }
  }
}

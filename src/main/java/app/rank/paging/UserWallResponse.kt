package app.rank.paging

import com.telvilia.appbase.repository.rank.proto.GetUserWallResult
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.telvilia.net.request.entity.BaseResponse

/** The raw answer of the user wall request. */
typealias UserWallResponse = BaseResponse<GetUserWallResult>

/** True when the backend accepted the request. */
fun BaseResponse<*>.isOk(): Boolean = success

/** The answer's payload. */
val <T> BaseResponse<T>.data: T?
    get() = result

/** The page's rows; a null list reads as empty. */
val GetUserWallResult.userWallList: List<UserWallData>
    get() = userWallDataList.orEmpty()


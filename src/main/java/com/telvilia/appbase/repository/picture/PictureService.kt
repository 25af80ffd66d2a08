/*
 * Declares the Retrofit endpoints for a user's pictures: listing, deleting, adding, reordering and
 * liking. Each method is a suspend function, so callers invoke it from a coroutine. Each one POSTs
 * a BaseRequest that wraps one request entity as the body. It returns a BaseResponse that wraps
 * the matching result entity. Request and result classes pair by name, for example
 * AddUserPicturesRequest with AddUserPicturesResult.
 */
package com.telvilia.appbase.repository.picture

import com.telvilia.appbase.repository.picture.proto.AddUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.AddUserPicturesResult
import com.telvilia.appbase.repository.picture.proto.DeleteUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.DeleteUserPicturesResult
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesRequest
import com.telvilia.appbase.repository.picture.proto.GetUserPicturesResult
import com.telvilia.appbase.repository.picture.proto.LikeUserPhotoReq
import com.telvilia.appbase.repository.picture.proto.LikeUserPhotoResult
import com.telvilia.appbase.repository.picture.proto.UpdateUserPicturesSettingReq
import com.telvilia.appbase.repository.picture.proto.UpdateUserPicturesSettingResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations at runtime. The paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance creates this interface. The
 * names differ in one place: updatePictureSettings posts to updatePictureSort.
 */
interface PictureService {

    /**
     * 获取用户图片列表
     */
    @POST("user/picture/getUserPictures")
    suspend fun getUserPictures(@Body baseRequest: BaseRequest<GetUserPicturesRequest>): BaseResponse<GetUserPicturesResult>

    /**
     * 删除用户图片
     */
    @POST("user/picture/deletePicture")
    suspend fun deletePicture(@Body baseRequest: BaseRequest<DeleteUserPicturesRequest>): BaseResponse<DeleteUserPicturesResult>

    /**
     * 添加用户图片
     */
    @POST("user/picture/addUserPicture")
    suspend fun addUserPicture(@Body baseRequest: BaseRequest<AddUserPicturesRequest>): BaseResponse<AddUserPicturesResult>

    /**
     * 更新图片设置显示顺序
     */
    @POST("user/picture/updatePictureSort")
    suspend fun updatePictureSettings(@Body baseRequest: BaseRequest<UpdateUserPicturesSettingReq>): BaseResponse<UpdateUserPicturesSettingResult>

    /**
     * 给图片点赞
     */
    @POST("user/picture/addUserPictureLikeRecord")
    suspend fun addUserPictureLikeRecord(@Body baseRequest: BaseRequest<LikeUserPhotoReq>): BaseResponse<LikeUserPhotoResult>
}

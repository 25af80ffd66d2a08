/*
 * Sends the given delete request through PictureService.deletePicture, using a service from
 * ServiceFactory.createService, and returns its response.
 */
package app.picture

import app.network.ServiceFactory
import com.telvilia.appbase.repository.picture.PictureService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.picture.proto.DeleteUserPicturesRequest

suspend fun deletePicture(request: BaseRequest<DeleteUserPicturesRequest>) =
    ServiceFactory.createService(PictureService::class.java).deletePicture(request)

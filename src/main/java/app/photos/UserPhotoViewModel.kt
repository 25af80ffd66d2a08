package app.photos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.ActionRequest
import app.login.LocalUserRepository
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.picture.proto.UserPictureSort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserPhotoViewModel : ViewModel() {
    var currentPage = 0
    var totalPages = 0
    var canLoadMore = false
    var hasNext = false
    var userId: Long = 0
    var refreshing = false
    var isSelecting = false

    /** Set once the photos were dragged into a new order that is not saved yet. */
    var orderChanged = false

    /** Tells the manager screen the order changed (true), so it can offer saving it. */
    val orderChangedEvent = MutableLiveData<Boolean>()

    /** Which list the screen loads: 2 the owner's photo manager, 3 viewing the album. */
    var loadType = 0

    /**
     * Uploads [uris] one by one and adds them to the album, then reloads the photos; [done] runs
     * when the upload ends, whether it succeeded or not.
     */
    fun startUploadAndApply(uris: ArrayList<android.net.Uri>, done: () -> Unit) {
        viewModelScope.launch { uploadPhotosJob(uris, this@UserPhotoViewModel, app.picker.CheckInCallback(29, done)) }
    }

    val photoSortResult = MutableLiveData<Any?>()
    val photoSortResultLive: LiveData<Any?> = photoSortResult

    var page = 1

    val deleteResult = MutableLiveData<Any?>()
    val deleteResultLive: LiveData<Any?> = deleteResult

    val reportResult = MutableLiveData<Any?>()
    val reportResultLive: LiveData<Any?> = reportResult

    val userPictures = MutableLiveData<MutableList<UserPicture>>()
    val userPicturesLive: LiveData<MutableList<UserPicture>> = userPictures

    val pictures = MutableLiveData<MutableList<UserPicture>>()
    val picturesLive: LiveData<MutableList<UserPicture>> = pictures

    /** True once the pictures were loaded. */
    val isLoaded: Boolean
        get() = pictures.value != null

    /** The state of the pictures' load (LOADING while LoadPhotosBlock runs, LOADED after). */
    val loadState = MutableLiveData<app.paging.LoadStatus>()

    val pictureState = MutableLiveData<Any?>()
    val pictureStateLive: LiveData<Any?> = pictureState

    val pictureEvent = MutableLiveData<Any?>()
    val pictureEventLive: LiveData<Any?> = pictureEvent

    // Whether the current user liked the picture wall, and its like count
    val saveState = MutableLiveData<Any?>()
    val saveStateLive: LiveData<Any?> = saveState

    val followState = MutableLiveData<Any?>()
    val followStateLive: LiveData<Any?> = followState

    fun loadPictures(uid: Long) {
        // GlobalScope is not cancelled with this ViewModel, so the load can still finish and post
        // after the screen is gone.
        GlobalScope.launch(Dispatchers.Main) {
            pictures.value = UserPictureRepository.getUserPictures(uid).toMutableList()
        }
    }

    // Each entry is "<thumbnail url> <full url>"
    fun getPictureUrls(): ArrayList<String> {
        val list = ArrayList<String>()
        // Returns an empty list when no pictures have loaded yet.
        pictures.value?.forEach { picture ->
            list.add(picture.pictureThumbUrl + " " + picture.pictureUrl)
        }
        return list
    }

    /**
     * True only when userId is set and equals the logged-in uid; false when no user is logged in.
     */
    // The like button's toggle (PhotoGridClickHandler): sends the new state through likePhotoJob.
    suspend fun likeSave(like: Boolean) = likePhotoJob(this, like)

    /** Deletes [photo] from the user's album; [callback] hears the outcome ([deletePhotoJob]). */
    fun deletePhoto(photo: UserPicture, callback: app.ui.bridge.AnimatorCallbackAdapter) {
        viewModelScope.launch { deletePhotoJob(photo, this@UserPhotoViewModel, callback) }
    }

    fun isCurrentUser(): Boolean {
        val userId = this.userId
        // A userId of 0 counts as unset and never matches, even if the current uid were 0.
        if (userId != 0L) {
            val uid = LocalUserRepository.getCurrentUid()
            if (uid != null && userId == uid) {
                return true
            }
        }
        return false
    }

    fun updatePhotoSortList(userPhotos: List<UserPicture>, actionRequest: ActionRequest?) {
        val pictureSortList = ArrayList<UserPictureSort>()
        // Sort positions follow list order from 0, so [a, b, c] becomes (a,0), (b,1), (c,2).
        var index = 0
        for (picture in userPhotos) {
            pictureSortList.add(UserPictureSort(picture.id, index))
            index++
        }
        viewModelScope.launch {
            // Posts the repository's result to photoSortResultLive, then reports success to the
            // caller with code 0 and an empty message; the callback is skipped when actionRequest
            // is null.
            photoSortResult.value = UserPictureRepository.updatePhotoSortList(pictureSortList)
            actionRequest?.onSuccess(0, "")
        }
    }
}

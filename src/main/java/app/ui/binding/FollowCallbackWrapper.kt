package app.ui.binding

import app.relation.UserRelationModel
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.net.request.entity.FollowResultCallback

/**
 * Callback wrapper shared by several screens; [kind] tells what [first] and [second] are:
 * 21, 15: an unfollow (21) or a follow (15) sent by a UserRelationModel ([first]) for a caller's
 *     callback ([second]): on success the model's relation shows the user as no longer followed
 *     (21) or followed (15), and the caller learns the outcome either way.
 * Kind 25 (a web dialog's listener, [first] the fragment, [second] the dialog) has no branch: the
 * dialog's listener type is not in the tree. The picker forms (create, the result readers, the
 * (activity, fragment) and (fragment, permissions, code, flag) constructors) and kind 17 are not
 * written here.
 */
class FollowCallbackWrapper(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) :
    FollowResultCallback, ui.WebDialogListener {

    override fun onSuccess() {
        when (kind) {
            21, 15 -> {
                val model = first as UserRelationModel
                (model.relationInfo as CheckRelationResult?)?.let { relation ->
                    relation.concerned = kind == 15
                    model.relationLiveData.postValue(relation)
                }
                (second as FollowResultCallback?)?.onSuccess()
            }
        }
    }

    override fun onFailure(code: Int?) {
        when (kind) {
            21, 15 -> (second as FollowResultCallback?)?.onFailure(code)
        }
    }
}

/*
 * SimpleResultCallback that keeps a fragment, a user id and a type. On success it passes the
 * fragment and user id to RoomUserProfileFragment.handleActionSuccess, and on error it does
 * nothing with the code.
 */
package app.rennefen;

import com.telvilia.net.request.entity.SimpleResultCallback;

public final class AdminResultCallback implements SimpleResultCallback {

    public final RoomUserProfileFragment fragment;

    public final String userId;

    public final int type;

    public AdminResultCallback(RoomUserProfileFragment fragment, String userId, int type) {
        this.type = type;
        this.fragment = fragment;
        this.userId = userId;
    }

    private final void ignoreResult(Integer code) {}

    private final void ignoreCode(Integer code) {}

    @Override
    public final void onError(Integer code) {
        int type = this.type;
    }

    @Override
    public final void onSuccess() {
        // Both branches make the same call, so type does not change what happens on success.
        switch (this.type) {
            case 0:
                RoomUserProfileFragment.handleActionSuccess(this.fragment, this.userId);
                break;
            default:
                RoomUserProfileFragment.handleActionSuccess(this.fragment, this.userId);
                break;
        }
    }
}

/*
 * Process-wide static state with no methods; stateData and stateLiveData are the same
 * MutableLiveData instance, and the other fields start as false, null, null and 0.
 */
package app.chat3;

import androidx.lifecycle.MutableLiveData;

import app.roomadmin.AdminFunctionReference;

import java.util.List;

public abstract class MentionState {
    public static final MutableLiveData stateLiveData = new MutableLiveData();
    public static final MutableLiveData stateData = MentionState.stateLiveData;
    public static boolean tipShown;
    public static AdminFunctionReference mentionFilter;
    public static List friends;
    public static int failCount;
}

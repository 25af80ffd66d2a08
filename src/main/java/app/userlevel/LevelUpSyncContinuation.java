/*
 * Resumes UserLevelManager.fetchWealthLevel: invokeSuspend keeps the result, sets label's sign bit
 * as a resume flag, and calls that method again with 0L, false and this continuation.
 */
package app.userlevel;

public final class LevelUpSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public Object result;
	public final UserLevelManager manager;
	public int label;

	public LevelUpSyncContinuation(UserLevelManager userLevelManager, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.manager = userLevelManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.manager.fetchWealthLevel(0L, false, this);
	}
}

/*
 * Saves the suspended state of UserLevelManager.fetchLevelUpEvent; invokeSuspend stores the
 * resumed result, sets label's sign bit to flag the resume, and re-enters that method with this
 * continuation.
 */
package app.userlevel;

public final class LevelUpCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public Object result;
	public UserLevelManager savedManager;
	public int label;
	public final UserLevelManager manager;

	public LevelUpCheckContinuation(UserLevelManager userLevelManager, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.manager = userLevelManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.manager.fetchLevelUpEvent(0, this);
	}
}

/*
 * Runnable that, when run, calls checkAndShow on the given RoomCallbackTask. Both branches of run
 * make the same call, whatever taskType holds.
 */
package app.gift.banner;

import app.chatroom.callback.RoomCallbackTask;

public final class TaskRunnable implements Runnable {
  public final int taskType;
  public final RoomCallbackTask target;

  public TaskRunnable(RoomCallbackTask target, int taskType) {
    this.taskType = taskType;
    this.target = target;
  }

  @Override
  public final void run() { if (taskType == 0) target.checkAndShow();else target.checkAndShow(); }
}

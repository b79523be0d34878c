/*
 * Runs one TaskRequest on the owner's TaskService in a fixed order: prepare, the tracker's
 * checkOnThread call, queue preparation, a non-null requestId check, then dispatch.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class TaskRunnable implements Runnable {
  public final TaskOwner owner;
  public final TaskRequest request;

  public TaskRunnable(TaskOwner taskOwner, TaskRequest taskRequest) {
    this.owner = taskOwner;
    this.request = taskRequest;
  }

  @Override
  public final void run() {
    TaskService service = this.owner.service;
    TaskRequest request = this.request;

    service.prepare();
    service.tracker.zzau().checkOnThread();
    service.prepareQueue();

    Preconditions.checkNotNull(request.requestId);

    service.dispatch(request);
  }
}

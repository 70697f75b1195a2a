package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Pairs a listener key with a task source. */
public final class TaskHolder {

  public final ListenerKey listener;

  /**
   * Each holder gets its own fresh source, created along with it.
   */
  public final TaskCompletionSource taskSource = new TaskCompletionSource<>();

  public TaskHolder(final ListenerKey listener) {
    this.listener = listener;
  }
}

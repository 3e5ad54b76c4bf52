package unnamed;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {

  @Override
  public final void run() {
    // Each run sets background priority, whatever the thread had before.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    runTask();
  }

  public abstract void runTask();

  /**
   * Cancellation is signalled by interrupting the running thread.
   */
  public boolean isCancelled(){
    return Thread.currentThread().isInterrupted();
  }
}

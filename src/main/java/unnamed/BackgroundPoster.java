package unnamed;

import android.util.Log;

final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus bus;

    private volatile boolean running;

    BackgroundPoster(EventBus bus) {
        this.bus = bus;
        queue = new PendingPostQueue();
    }

    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        // The flag is set under the lock, so at most one drain task runs at a time.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                EventBus.executorService.execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Waits up to 1000 ms for more posts before stopping, so a burst shares one
                    // thread.
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    bus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Cleared after an interruption or exception too, so the next post starts a new
            // runner.
            running = false;
        }
    }

}

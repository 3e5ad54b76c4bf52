package unnamed;

class AsyncPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus handler;

    AsyncPoster(EventBus handler) {
        this.handler = handler;
        queue = new PendingPostQueue();
    }

    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        // Each post starts one task, and each run takes exactly one item, so posts and runs stay
        // paired.
        EventBus.executorService.execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            // Can only happen if runs outnumber posts.
            throw new IllegalStateException("No pending post available");
        }
        handler.invokeSubscriber(pendingPost);
    }

}

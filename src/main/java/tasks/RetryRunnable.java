/*
 * Each run makes exactly one reconnect call on the held manager and nothing else; any delay lies
 * with whatever schedules it.
 */
package tasks;

import com.brivetor.streamla.player.PlayerManager;

/**
 * The manager's delayed retry: reloads the current stream once the backoff delay has passed.
 */
public final class RetryRunnable implements Runnable {
    public final int kind;
    public final PlayerManager manager;

    public RetryRunnable(int kind, PlayerManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.reconnect();
    }
}

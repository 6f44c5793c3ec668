// Stand-in of the Bukkit API (stubs/): a real server provides the real type.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    /** Declared here once for every Cancellable event of the stand-in. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}

// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

import standin.StandIn;

/** Tasks run when the stand-in server's clock is advanced, 20 ticks a second, in the order they fall due. */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    private static class Task {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long due;

        Task(int id, Plugin plugin, Runnable runnable, long due) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(++lastId, plugin, task, tick + Math.max(1, delay)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (Task next = due(); next != null; next = due()) {
                tasks.remove(next);
                try {
                    next.runnable.run();
                } catch (RuntimeException e) {
                    StandIn.current.error("Task " + next.id + " of " + next.plugin.getName() + " failed", e);
                }
            }
        }
    }

    /** Tasks are kept by id, so of those due at the same tick the first scheduled runs first. */
    private Task due() {
        Task first = null;
        for (Task task : tasks) {
            if (task.due <= tick && (first == null || task.due < first.due)) {
                first = task;
            }
        }
        return first;
    }
}

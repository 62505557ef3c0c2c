/*
 * Runs ApiRequestTask objects on a cached thread pool and groups their futures by tag, so all
 * tasks under a tag can be cancelled together.
 */
package com.TalleZa.Common;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class RequestTaskManager {
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newCachedThreadPool();
    private Map taskTags = new WeakHashMap();

    public final void submit(ApiRequestTask task, String tag) {
        Future future = executor.submit(task);
        // A null tag submits the task untracked, so it cannot be cancelled by tag.
        if (tag != null) {
            List list = (List) taskTags.get(tag);
            if (list == null) {
                list = new LinkedList();
                taskTags.put(tag, list);
            }
            // Futures are held weakly, so one no longer referenced elsewhere drops out and is
            // skipped at cancel time.
            list.add(new WeakReference(future));
        }
    }

    public final void cancelTasks(String tag) {
        List list = (List) taskTags.get(tag);
        if (list != null) {
            for (Iterator i = list.iterator(); i.hasNext();) {
                Future future = (Future) ((WeakReference) i
                        .next()).get();
                if (future != null) {
                    // cancel(true) interrupts a running task, which ApiRequestTask checks before
                    // doing more work.
                    future.cancel(true);
                }
            }
        }
        taskTags.remove(tag);
    }
}

/*
 * Holds one lazily created, process-wide scheduled pool of five core threads, to which other
 * helpers submit background work. Its thread factory names threads fun-poll-1, fun-poll-2 and so
 * on, and makes them non-daemon with normal priority.
 */
package com.lorrivel;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    private static ExecutorManager instance;
    private ScheduledExecutorService executor;

    private ExecutorManager(){
        // A scheduled pool keeps its core size and queues extra tasks without bound, so a sixth
        // concurrent task waits instead of getting a new thread.
        executor = new ScheduledThreadPoolExecutor(5, new PollThreadFactory());
    }

    public static ExecutorManager getInstance(){
        if (instance == null){
            instance = new ExecutorManager();
        }
        return instance;
    }

    public ScheduledExecutorService getExecutor(){
        return this.executor;
    }


    class PollThreadFactory implements ThreadFactory {

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private String namePrefix = "fun-poll-";

        private PollThreadFactory() {}

        @Override
        public Thread newThread(Runnable runnable) {
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here to keep pool threads uniform.
            Thread t = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }

    }

}

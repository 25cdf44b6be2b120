/*
 * Lazily creates one shared single-thread scheduled executor, using double-checked locking through
 * a local copy of the volatile field. shutdown stops it so that the next request builds a fresh
 * one.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledExecutorHolder {

    private ScheduledExecutorHolder(){}

    private static volatile ScheduledExecutorService scheduledExecutor;

    public static ScheduledExecutorService getScheduledExecutor(){
        ScheduledExecutorService executor = scheduledExecutor;
        if(executor==null){
            synchronized (ScheduledExecutorHolder.class){
                executor = scheduledExecutor;
                if(executor==null){
                    executor = Executors.newSingleThreadScheduledExecutor();
                    scheduledExecutor = executor;
                }
            }
        }
        return executor;
    }

    /**
     * Locks the same class monitor as creation, and clearing the field makes a later get create a
     * new executor.
     */
    public static synchronized void shutdown(){
        if(scheduledExecutor!=null){
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }
}

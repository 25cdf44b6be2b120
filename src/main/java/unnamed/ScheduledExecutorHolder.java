package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledExecutorHolder {

    private ScheduledExecutorHolder(){}

    private static volatile ScheduledExecutorService scheduledExecutor;

    public static ScheduledExecutorService getScheduledExecutor(){
        if(scheduledExecutor==null){
            synchronized (ScheduledExecutorHolder.class){
                if(scheduledExecutor==null){
                    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                }
            }
        }
        return scheduledExecutor;
    }

    /**
     * After shutdown, the next getScheduledExecutor call builds a new executor. The old one
     * rejects new tasks.
     */
    public static void shutdown(){
        if(scheduledExecutor!=null){
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }
}

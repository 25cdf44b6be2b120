/*
 * Writes logcat entries tagged with the calling file, method and line, all gated by one static
 * switch that starts off. Every convenience method forwards a level and a throwable to log. log
 * reads the caller's location from the throwable's second stack frame and decides from its message
 * whether to attach the stack trace.
 */
package unnamed;

import android.util.Log;

public final class Logger {


    /**
     * While false, log returns without doing anything, so nothing is written until
     * setEnabled(true).
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enable){
        enabled = enable;
    }

    public static void logDebug(){
        // The marker throwable is created here, so its frame 0 is this method and frame 1 is
        // whoever called logDebug.
        log(2,null,"execute!",new Throwable("I_Throwable"));
    }
    public static void logDebug(String msg) {
        log(2, null, msg,new Throwable("I_Throwable"));
    }
    public static void logDebug(Throwable e) {
        // Here the location comes from the passed exception's own trace, so frame 1 is the caller
        // of the method where it was created rather than this call site, and its trace is logged.
        log(2, null, null, e);
    }
    public static void logDebug(String tag, String msg) {
        log(2, tag, msg,new Throwable("I_Throwable"));
    }
    public static void logInfo(){
        log(3,null,"execute!",new Throwable("I_Throwable"));
    }
    public static void logInfo(String msg) {
        log(3, null, msg,new Throwable("I_Throwable"));
    }
    public static void logInfo(Throwable ex) {
        log(3, null, null, ex);
    }
    public static void logInfo(String tag, String msg) {
        log(3, tag, msg,new Throwable("I_Throwable"));
    }
    public static void logError(){
        log(5,null,"execute!",new Throwable("I_Throwable"));
    }
    public static void logError(String msg) {
        log(5, null, msg,new Throwable("I_Throwable"));
    }
    public static void logError(Throwable ex) {
        log(5, null, null, ex);
    }
    public static void logError(String tag, String msg) {
        log(5, tag, msg,new Throwable("I_Throwable"));
    }

    /**
     * Levels: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 assert.
     * A throwable with the message "I_Throwable" only marks the call site and is not logged.
     */
    public static void log(int level, String tag,
                           String msg, Throwable t) {
        if(enabled){
            // t must be non-null, with at least two stack frames.
            StackTraceElement[] stackTrace = t.getStackTrace();
            String fileName = stackTrace[1].getFileName();
            String methodName = stackTrace[1].getMethodName();
            int lineNumber = stackTrace[1].getLineNumber();
            if (tag == null) {
                // With no tag, the source file name, such as Foo.java, becomes the tag.
                tag = fileName;
            }
            methodName = methodName.substring(0,1).toUpperCase() + methodName.substring(1);
            StringBuilder sb = new StringBuilder();
            sb.append("[").append(methodName).append(":").append(lineNumber).append("]  ");
            if(msg!=null){
                sb.append(msg);
            }
            msg = sb.toString();
            String message = t.getMessage();
            boolean noExceptions = false;
            if (message!=null) {
                noExceptions = "I_Throwable".equals(message);
            }
            // Levels outside 1 to 6 match no branch and log nothing.
            if(level == 1){
                if(noExceptions){
                    Log.v(tag, msg);
                }else{
                    Log.v(tag, msg, t);
                }
            }
            if (level == 2) {
                if(noExceptions){
                    Log.d(tag, msg);
                }else{
                    Log.d(tag, msg, t);
                }
            }
            if (level == 3) {
                if(noExceptions){
                    Log.i(tag, msg);
                }else{
                    Log.i(tag, msg, t);
                }
            }
            if (level == 4) {
                if(noExceptions){
                    Log.w(tag, msg);
                }else{
                    Log.w(tag, msg, t);
                }
            }
            if (level == 5) {
                if(noExceptions){
                    Log.e(tag, msg);
                }else{
                    Log.e(tag, msg, t);
                }
            }
            if (level == 6) {
                if(noExceptions){
                    Log.wtf(tag, msg);
                }else{
                    Log.wtf(tag, msg, t);
                }
            }
        }

    }

}

/*
 * Does nothing with the push except write one debug log line.
 */
package com.dralera.android.push;

import unnamed.Logger;

public class EmptyProcessor implements Processor {
    /**
     * process push message.
     */
    @Override
    public void process() {
        Logger.logDebug("EmptyProcessor has processored");
    }
}

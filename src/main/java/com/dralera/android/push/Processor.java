package com.dralera.android.push;

import org.json.JSONException;

/**
 * One unit of work built from a push payload (or, for SyncManager, the pending sync rows).
 * PushProcessor creates the processor for a payload type and calls process() once.
 */
public interface Processor {
    /**
     * process push message.
     */
    void process() throws JSONException;
}

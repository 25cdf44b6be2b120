/*
 * Subscribes to a topic for action "sub" and unsubscribes for "unsub". Any other action, or a null
 * topic or action, is ignored.
 */
package com.dralera.android.push;

import unnamed.TopicManager;

public class SubscribeProcessor implements Processor {

    private String topic = null;
    private String action = null;

    SubscribeProcessor(String topic, String action) {
        this.topic = topic;
        this.action = action;
    }

    /**
     * process push message.
     */
    @Override
    public void process() {

        if (null == topic || null == action) return;
        if (action.equals("sub")) {
            TopicManager.subscribe(topic);
        } else if (action.equals("unsub")) {
            TopicManager.unsubscribe(topic);
        }
    }
}

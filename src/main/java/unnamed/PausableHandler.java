package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * A {@link Handler} allows you to send and process
 * {@link android.os.Message Message} objects which can be delayed or queued for
 * execution. When {@link #pause()} is called on this Handler, any Messages sent
 * to this Handler will be queued (while executing the current Message) for
 * later processing, after {@link #resume()} has been called.
 */
public abstract class PausableHandler extends Handler {

	/**
	 * is the handler paused
	 */
	private boolean paused;
	private final Vector<Message> pendingMessages;

	/**
	 * default constructor with no args
	 */
	public PausableHandler() {
		pendingMessages = new Vector<Message>();
	}

	/**
	 * resume the handler and resend the queued messages
	 */
	public final void resume() {
		this.paused = false;
		while (pendingMessages.size() > 0) {
			// Re-sends in arrival order. If paused again meanwhile, the messages are queued again
			// in handleMessage.
			Message msg = pendingMessages.elementAt(0);
			pendingMessages.removeElementAt(0);
			sendMessage(msg);
		}
	}

	public final void pause() {
		this.paused = true;
	}

	/**
	 * queue a copy of the message while paused
	 * 
	 * @param m
	 */
	protected void queueMessage(Message m) {

		// A copy is kept because the original Message is recycled once handleMessage returns.
		Message msg = new Message();
		msg.copyFrom(m);
		pendingMessages.add(msg);
	}

	@Override
	public final void handleMessage(Message m) {
		if (paused) {
			queueMessage(m);
		} else {
			processMessage(m);
		}
	}

	protected abstract void processMessage(Message m);
}

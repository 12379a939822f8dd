/*
 * Locks the screen when a message with LockService's lock code reaches this handler, then stops
 * that service, which is held only weakly so queued messages don't keep it from being collected.
 */
package abc.software.abclock;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Class to handle lock messages.
 */
class LockServiceHandler extends Handler {
	/**
	 * Class variables.
	 */
    private WeakReference<LockService> serviceRef;
    
    /**
	 * Constructor.
	 * @param service Calling class.
	 */
    public LockServiceHandler(final LockService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(final Message msg) {
        final LockService service = serviceRef.get();
		// Messages with any other code are ignored.
		if (msg.what == LockService.LOCK_MESSAGE) {
            service.lockScreen();
            service.stopSelf();
        }
    }
}

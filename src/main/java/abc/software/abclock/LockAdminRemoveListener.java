package abc.software.abclock;

import android.content.DialogInterface;

/**
 * Class to handle the dialog button that removes the administrator rights.
 */
class LockAdminRemoveListener implements DialogInterface.OnClickListener {
	/**
	 * Class variables.
	 */
	final Lock lock;

	/**
	 * Constructor.
	 * @param lock Calling class.
	 */
	LockAdminRemoveListener(final Lock lock) {
		this.lock = lock;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Vibration happens before the removal, so it runs even if removal throws.
		lock.vibrate();
		// Any exception from removeActiveAdmin is swallowed. The user gets no message.
		try {
			lock.policyManager.removeActiveAdmin(lock.adminComponent);
		} catch (Exception ex) {
			// Do nothing
		}
	}
}

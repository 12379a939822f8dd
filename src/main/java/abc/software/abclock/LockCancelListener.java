package abc.software.abclock;

import android.content.DialogInterface;

/**
 * Class to handle the cancel button on an alert dialog, cancels the dialog.
 */
class LockCancelListener implements DialogInterface.OnClickListener {
	/**
	 * Class variables.
	 */
	final Lock lock;

	/**
	 * Constructor.
	 * @param lock Calling class.
	 */
	LockCancelListener(final Lock lock) {
		this.lock = lock;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Vibrates first, then closes the dialog.
		lock.vibrate();
		// cancel rather than dismiss, so a cancel listener set on the dialog also runs.
		dialog.cancel();
	}
}

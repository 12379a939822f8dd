package abc.software.abclock;

import android.content.Intent;
import android.view.View;

/**
 * Class to handle the settings button.
 */
class LockPreferenceListener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final Lock lock;

	/**
	 * Constructor.
	 * @param lock Calling class.
	 */
	LockPreferenceListener(final Lock lock) {
		this.lock = lock;
	}

	@Override
	public void onClick(final View view) {
		lock.vibrate();
		// An explicit intent. Lock supplies the Context, and Preference is the activity launched.
		final Intent intent = new Intent();
		intent.setClass(lock, Preference.class);
		lock.startActivity(intent);
	}
}

package abc.software.abclock;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

/**
 * Class to handle the administator button. Sends the administrator request to 
 * Android, or shows a dialog when the administrator is already active.
 */
class LockAdminRequestListener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final Lock lock;

	/**
	 * Constructor.
	 * @param lock Calling class.
	 */
	LockAdminRequestListener(final Lock lock) {
		this.lock = lock;
	}

	@Override
	public void onClick(final View view) {
		// Vibrates on every press, whichever branch follows.
		lock.vibrate();
		// Asks Android for admin rights only when they are not already granted.
		if(!lock.policyManager.isAdminActive(lock.adminComponent)) {
			final Intent intent = new Intent(
					DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
					lock.adminComponent);
			// The result returns to Lock's onActivityResult with Lock's request code.
			lock.startActivityForResult(intent, lock.requestCode);
		} else {
			// Admin is already active, so Lock's confirmation dialog asks before removing it.
			lock.showDialog(lock.dialogId);
		}
	}
}

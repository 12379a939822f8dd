/*
 * Locks the screen through the device policy manager when started, or opens Lock if this app is
 * not an active admin. With FixFlag set it posts three timed tasks and stops; otherwise it sends
 * LOCK_MESSAGE to its own handler after 10 ms.
 */
package abc.software.abclock;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

public class LockService extends Service {

	ComponentName adminComponent;
	Handler handler;
	/**
	 * Delay in ms between the timed tasks; onCreate replaces it with the LockDelay preference.
	 */
	int lockDelay = 750;
	/**
	 * Device policy manager service to send lock command to.
	 */
	DevicePolicyManager policyManager;
	SharedPreferences preferences;
    public static int LOCK_MESSAGE = 0;
    private LockServiceHandler lockHandler = new LockServiceHandler(this);
    
    /**
     * Exceptions from lockNow are discarded so a failed lock does not crash the service.
     */
    final void lockScreen() {
        try {
    		policyManager.lockNow();
    	} catch (Exception exception) {
    	}
	}
	
	private void startLocking() {
		if (!policyManager.isAdminActive(adminComponent)) {
			Intent intent = new Intent();
			intent.setClass(this, Lock.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			stopSelf();
		} else if (preferences.getBoolean("FixFlag", false)) {
			try {
	    		handler = new Handler();
	    		handler.postDelayed(new LockServiceTaskOne(this), 25);
	    		handler.postDelayed(new LockServiceTaskTwo(this), lockDelay);
	    		// With the default 750 the tasks run at 25, 750 and 1500 ms; stopSelf below does
	    		// not remove them from the main looper queue.
	    		handler.postDelayed(new LockServiceTaskThree(this), lockDelay * 2);
	    	} catch (Exception e) {
	    	}
			stopSelf();
    	} else {
    		lockHandler.sendEmptyMessageDelayed(LOCK_MESSAGE, 10);
    	}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
		policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(this, AdminReceiver.class);
		try {
			// With an empty default, an absent key yields an empty string, which parseInt rejects,
			// so lockDelay falls back to 750; a stored 1000 gives 1000.
			if (preferences.getString("LockDelay", "") != null) {
				lockDelay = Integer.parseInt(preferences.getString("LockDelay", ""));
			}
		} catch (NumberFormatException e) {
			lockDelay = 750;
        }
	}
	
	@Override
	public void onDestroy() {
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startLocking();
		return START_STICKY;
	}
	
}

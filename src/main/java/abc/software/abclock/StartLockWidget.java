/*
 * Entry point for the widget's pending intent: sets no layout, vibrates 50 ms if VibrateFlag is
 * set, starts LockService and finishes at once.
 */
package abc.software.abclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;

/**
 * Started from the widget; vibrates if enabled and starts the lock service.
 */
public class StartLockWidget extends Activity {
	
	SharedPreferences preferences;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    	if (preferences.getBoolean("VibrateFlag", false)) {
    		vibrator.vibrate(50);
    	} else {
    		vibrator.vibrate(0);
        }
    	
    	// startService returns before the lock happens; LockService carries on after finish
    	// removes this activity.
    	startService(new Intent(this, LockService.class));
        finish();
    }
    
}

/*
 * Main screen that shows whether this app's device admin receiver is active and lets the user
 * toggle it; the settings button and the menu key both lead to preferences. The status views are
 * public static so AdminReceiver can update them when admin is enabled or disabled, and onResume
 * rereads the live state to cover changes made while away. onStart loads preference defaults and
 * onResume seeds WidgetIcon with 01 when it is absent.
 */
package abc.software.abclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Main screen showing and toggling the device administration state.
 */
public class Lock extends Activity {
	
	/**
	 * Request code for results this screen handles; onActivityResult passes only this code on to
	 * the superclass.
	 */
	final int requestCode = 1;
    /**
     * Identifier for the confirmation dialog.
     */
    final int dialogId = 10;
	
	/**
     * Device policy manager service to query admin state.
     */
    DevicePolicyManager policyManager;
    
    /**
     * Text showing whether device administration is enabled.
     */
    public static TextView statusText;
    
    /**
     * Text shown only while device administration is active.
     */
    public static TextView removeText;

    /**
     * Component of the device admin receiver.
     */
    ComponentName adminComponent;
    
    /**
     * Button toggling device administration.
     */
    public static Button adminButton;
    
    ImageButton settingsButton;
    
    /**
     * Same file the service and widget use; read for VibrateFlag and seeded with WidgetIcon.
     */
    SharedPreferences preferences;
    
    final void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    	if (preferences.getBoolean("VibrateFlag", false)) {
    	    vibrator.vibrate(50);
    	} else {
    	    vibrator.vibrate(0);
        }
    }

    /**
     * Sets the button label, status text and remove hint from isAdminActive; AdminReceiver applies
     * the same three settings and must stay in step with this method.
     */
    private void updateAdminState() {
        final boolean active = policyManager.isAdminActive(adminComponent);
        if (!active) {
            adminButton.setText(R.string.btn_adminon);
            statusText.setText(R.string.text_activate);
            removeText.setVisibility(View.GONE);
        } else {
            adminButton.setText(R.string.btn_adminoff);
            statusText.setText(R.string.text_deactivate);
            removeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with any other request code are dropped without reaching the superclass.
		if (this.requestCode == requestCode) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

        // Must name the same receiver class that LockService checks, or the state shown here and
        // the one used for locking would differ.
        adminComponent = new ComponentName(this, AdminReceiver.class);

        statusText = (TextView) findViewById(R.id.text);
        removeText = (TextView) findViewById(R.id.textremove);
        
        settingsButton = (ImageButton) findViewById(R.id.btnsettings);
        settingsButton.setOnClickListener(new LockPreferenceListener(this));
        
        adminButton = (Button) findViewById(R.id.btnadmin);
        adminButton.setOnClickListener(new LockAdminRequestListener(this));
    }
    
    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// setCancelable(false) forces a choice between the two buttons, so back cannot dismiss the
		// dialog; any other id returns null.
		case dialogId:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.dialog_text)
					.setCancelable(false)
					.setPositiveButton(R.string.dialog_yes, new LockAdminRemoveListener(this))
					.setNegativeButton(R.string.dialog_no, new LockCancelListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = true;
    	// Returning true consumes the menu key so the system menu does not also open.
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		Intent intent = new Intent();
            intent.setClass(this, Preference.class);
            startActivity(intent);
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
    	return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAdminState();
        // Seeds the default widget style so WidgetLock and CreateWidget find a WidgetIcon value.
        if (!preferences.contains("WidgetIcon")) {
        	Editor editor = preferences.edit();
        	editor.putString("WidgetIcon", "01");
        	editor.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // readAgain true reapplies the XML defaults on every start; keys that already hold values
        // keep them.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
    }
    
}

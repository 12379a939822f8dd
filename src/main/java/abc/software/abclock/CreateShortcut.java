/*
 * Lets the user pick one of twenty icon buttons and asks the launcher to add a home-screen
 * shortcut with that icon; tapping the shortcut starts StartLockShortcut. onCreate loads the
 * shared preference file, fills the title and summary texts and gives each button its own numbered
 * listener holding this activity. createShortcut is package-visible and final and takes the
 * drawable to use. Creating a shortcut vibrates if enabled, sends the install broadcast and closes
 * the picker.
 */
package abc.software.abclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Lets the user pick an icon style and creates a launcher shortcut.
 */
public class CreateShortcut extends Activity {
	
	/**
	 * Buttons 01 to 20 match the layout ids btnwidget01 to btnwidget20 one to one.
	 */
	ImageButton styleButton01;
	ImageButton styleButton02;
	ImageButton styleButton03;
	ImageButton styleButton04;
	ImageButton styleButton05;
	ImageButton styleButton06;
	ImageButton styleButton07;
	ImageButton styleButton08;
	ImageButton styleButton09;
	ImageButton styleButton10;
	ImageButton styleButton11;
	ImageButton styleButton12;
	ImageButton styleButton13;
	ImageButton styleButton14;
	ImageButton styleButton15;
	ImageButton styleButton16;
	ImageButton styleButton17;
	ImageButton styleButton18;
	ImageButton styleButton19;
	ImageButton styleButton20;
	/**
	 * Same preference file the other screens use; only VibrateFlag is read here.
	 */
	SharedPreferences preferences;
	TextView titleView;
	TextView summaryView;
	
	/**
	 * Vibrates 50 ms when VibrateFlag is true, otherwise passes 0 ms; needs preferences to be set
	 * in onCreate first.
	 */
	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(
				Context.VIBRATOR_SERVICE);
		if (preferences.getBoolean("VibrateFlag", false)) {
			vibrator.vibrate(50);
		} else {
			vibrator.vibrate(0);
		}
	}

    /**
     * resource must be a drawable id from this package, since ShortcutIconResource.fromContext
     * names it through this context's package; the broadcast carries the launch intent, the app
     * name as label and that icon.
     */
    final void createShortcut(int resource) {
    	vibrate();
    	// The shortcut's own intent targets StartLockShortcut explicitly, so tapping it starts the
    	// lock flow rather than this picker.
    	Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
    	shortcutIntent.setClass(this, StartLockShortcut.class);
    	Intent intent = new Intent();
    	intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    	intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
    	Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, resource);
    	intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
    	// Launchers that listen for this action install the shortcut; the activity gets no reply,
    	// so finish runs straight after sending.
    	intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    	sendBroadcast(intent);
    	finish();
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares this layout with CreateWidget, which sets a different title on the same views.
        setContentView(R.layout.shortcut);
        
        // Loaded before the buttons get listeners, so vibrate in createShortcut finds it set.
        preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
        
        titleView = (TextView) findViewById(R.id.shortcuttitle);
        summaryView = (TextView) findViewById(R.id.shortcutsummary);
        
        titleView.setText(R.string.text_create_shortcut);
        summaryView.setText(R.string.text_select_style);
        
        // Each pair below finds one button and attaches the numbered listener of the same index;
        // an id missing from the layout would make findViewById return null and the setter call
        // throw.
        styleButton01 = (ImageButton) findViewById(R.id.btnwidget01);
        styleButton01.setOnClickListener(new CreateShortcutIcon01Listener(this));
		
        styleButton02 = (ImageButton) findViewById(R.id.btnwidget02);
        styleButton02.setOnClickListener(new CreateShortcutIcon02Listener(this));
		
        styleButton03 = (ImageButton) findViewById(R.id.btnwidget03);
        styleButton03.setOnClickListener(new CreateShortcutIcon03Listener(this));
		
        styleButton04 = (ImageButton) findViewById(R.id.btnwidget04);
        styleButton04.setOnClickListener(new CreateShortcutIcon04Listener(this));
		
        styleButton05 = (ImageButton) findViewById(R.id.btnwidget05);
        styleButton05.setOnClickListener(new CreateShortcutIcon05Listener(this));
		
        styleButton06 = (ImageButton) findViewById(R.id.btnwidget06);
        styleButton06.setOnClickListener(new CreateShortcutIcon06Listener(this));
		
        styleButton07 = (ImageButton) findViewById(R.id.btnwidget07);
        styleButton07.setOnClickListener(new CreateShortcutIcon07Listener(this));
		
        styleButton08 = (ImageButton) findViewById(R.id.btnwidget08);
        styleButton08.setOnClickListener(new CreateShortcutIcon08Listener(this));
		
        styleButton09 = (ImageButton) findViewById(R.id.btnwidget09);
        styleButton09.setOnClickListener(new CreateShortcutIcon09Listener(this));
		
        styleButton10 = (ImageButton) findViewById(R.id.btnwidget10);
        styleButton10.setOnClickListener(new CreateShortcutIcon10Listener(this));
		
        styleButton11 = (ImageButton) findViewById(R.id.btnwidget11);
        styleButton11.setOnClickListener(new CreateShortcutIcon11Listener(this));
		
        styleButton12 = (ImageButton) findViewById(R.id.btnwidget12);
        styleButton12.setOnClickListener(new CreateShortcutIcon12Listener(this));
		
        styleButton13 = (ImageButton) findViewById(R.id.btnwidget13);
        styleButton13.setOnClickListener(new CreateShortcutIcon13Listener(this));
		
        styleButton14 = (ImageButton) findViewById(R.id.btnwidget14);
        styleButton14.setOnClickListener(new CreateShortcutIcon14Listener(this));
		
        styleButton15 = (ImageButton) findViewById(R.id.btnwidget15);
        styleButton15.setOnClickListener(new CreateShortcutIcon15Listener(this));
		
        styleButton16 = (ImageButton) findViewById(R.id.btnwidget16);
        styleButton16.setOnClickListener(new CreateShortcutIcon16Listener(this));
		
        styleButton17 = (ImageButton) findViewById(R.id.btnwidget17);
        styleButton17.setOnClickListener(new CreateShortcutIcon17Listener(this));
		
        styleButton18 = (ImageButton) findViewById(R.id.btnwidget18);
        styleButton18.setOnClickListener(new CreateShortcutIcon18Listener(this));
		
        styleButton19 = (ImageButton) findViewById(R.id.btnwidget19);
        styleButton19.setOnClickListener(new CreateShortcutIcon19Listener(this));
		
        styleButton20 = (ImageButton) findViewById(R.id.btnwidget20);
        styleButton20.setOnClickListener(new CreateShortcutIcon20Listener(this));
	}
	
}

/*
 * Lets the user pick one of twenty widget icon styles, stores the choice under WidgetIcon and
 * pushes a widget update so every placed lock widget redraws. onCreate reuses the shortcut picker
 * layout, sets its own title and attaches a numbered listener holding this activity to each
 * button. The name must be saved before updateWidgets runs, because WidgetLock.onUpdate reads
 * WidgetIcon when the update broadcast arrives.
 */
package abc.software.abclock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Settings for widget style.
 */
public class CreateWidget extends Activity {
	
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
	 * Holds WidgetIcon and VibrateFlag; WidgetLock and Lock open the same file by name.
	 */
	SharedPreferences preferences;
	TextView titleView;
	TextView summaryView;
	
	/**
	 * Vibrates 50 ms when VibrateFlag is true, otherwise passes 0 ms.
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
	 * WidgetLock matches the stored name by substring, so names 01 to 20 each select one drawable;
	 * commit writes synchronously, so the value is stored before the update broadcast goes out.
	 */
	final void saveWidgetIcon(String name) {
    	Editor editor = preferences.edit();
    	editor.putString("WidgetIcon", name);
    	editor.commit();
    }	
	
	/**
	 * Vibrates, then sends ACTION_APPWIDGET_UPDATE straight to WidgetLock with every widget id
	 * this provider owns, and closes the picker.
	 */
	final void updateWidgets() {
		vibrate();
		Intent intent = new Intent(this, WidgetLock.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		// If no widget is placed the array is empty and WidgetLock's loop draws nothing.
		int[] ids = AppWidgetManager.getInstance(getApplication()).
				getAppWidgetIds(new ComponentName(getApplication(), WidgetLock.class));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		this.sendBroadcast(intent);
		// Finishing right after sending does not stop the update, because the broadcast is handled
		// by the receiver, not this activity.
		finish();
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as CreateShortcut, so both pickers show the same twenty buttons with ids
        // btnwidget01 to btnwidget20.
        setContentView(R.layout.shortcut);
        
        // Loaded before any listener is attached, so vibrate finds it set.
        preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
        
        titleView = (TextView) findViewById(R.id.shortcuttitle);
        summaryView = (TextView) findViewById(R.id.shortcutsummary);
        
        // Only the title differs from the shortcut picker; the summary text is shared.
        titleView.setText(R.string.text_widget_style);
        summaryView.setText(R.string.text_select_style);
        
        // Each pair below binds one button to the option listener of the same index; the listeners
        // receive this activity, whose saveWidgetIcon and updateWidgets are package-visible.
        styleButton01 = (ImageButton) findViewById(R.id.btnwidget01);
        styleButton01.setOnClickListener(new CreateWidgetOption01Listener(this));
		
        styleButton02 = (ImageButton) findViewById(R.id.btnwidget02);
        styleButton02.setOnClickListener(new CreateWidgetOption02Listener(this));
		
        styleButton03 = (ImageButton) findViewById(R.id.btnwidget03);
        styleButton03.setOnClickListener(new CreateWidgetOption03Listener(this));
		
        styleButton04 = (ImageButton) findViewById(R.id.btnwidget04);
        styleButton04.setOnClickListener(new CreateWidgetOption04Listener(this));
		
        styleButton05 = (ImageButton) findViewById(R.id.btnwidget05);
        styleButton05.setOnClickListener(new CreateWidgetOption05Listener(this));
		
        styleButton06 = (ImageButton) findViewById(R.id.btnwidget06);
        styleButton06.setOnClickListener(new CreateWidgetOption06Listener(this));
		
        styleButton07 = (ImageButton) findViewById(R.id.btnwidget07);
        styleButton07.setOnClickListener(new CreateWidgetOption07Listener(this));
		
        styleButton08 = (ImageButton) findViewById(R.id.btnwidget08);
        styleButton08.setOnClickListener(new CreateWidgetOption08Listener(this));
		
        styleButton09 = (ImageButton) findViewById(R.id.btnwidget09);
        styleButton09.setOnClickListener(new CreateWidgetOption09Listener(this));
		
        styleButton10 = (ImageButton) findViewById(R.id.btnwidget10);
        styleButton10.setOnClickListener(new CreateWidgetOption10Listener(this));
		
        styleButton11 = (ImageButton) findViewById(R.id.btnwidget11);
        styleButton11.setOnClickListener(new CreateWidgetOption11Listener(this));
		
        styleButton12 = (ImageButton) findViewById(R.id.btnwidget12);
        styleButton12.setOnClickListener(new CreateWidgetOption12Listener(this));
		
        styleButton13 = (ImageButton) findViewById(R.id.btnwidget13);
        styleButton13.setOnClickListener(new CreateWidgetOption13Listener(this));
		
        styleButton14 = (ImageButton) findViewById(R.id.btnwidget14);
        styleButton14.setOnClickListener(new CreateWidgetOption14Listener(this));
		
        styleButton15 = (ImageButton) findViewById(R.id.btnwidget15);
        styleButton15.setOnClickListener(new CreateWidgetOption15Listener(this));
		
        styleButton16 = (ImageButton) findViewById(R.id.btnwidget16);
        styleButton16.setOnClickListener(new CreateWidgetOption16Listener(this));
		
        styleButton17 = (ImageButton) findViewById(R.id.btnwidget17);
        styleButton17.setOnClickListener(new CreateWidgetOption17Listener(this));
		
        styleButton18 = (ImageButton) findViewById(R.id.btnwidget18);
        styleButton18.setOnClickListener(new CreateWidgetOption18Listener(this));
		
        styleButton19 = (ImageButton) findViewById(R.id.btnwidget19);
        styleButton19.setOnClickListener(new CreateWidgetOption19Listener(this));
		
        styleButton20 = (ImageButton) findViewById(R.id.btnwidget20);
        styleButton20.setOnClickListener(new CreateWidgetOption20Listener(this));
	}
	
}

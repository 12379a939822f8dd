/*
 * Redraws every lock widget it is asked to update, giving each the icon named by the stored
 * WidgetIcon value and a tap that opens StartLockWidget. Defaults are loaded and WidgetIcon is
 * seeded with 01 before it is read, so the value used below is set. CreateWidget triggers this
 * path by broadcasting an update with all widget ids after it saves a new choice.
 */
package abc.software.abclock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * Lock widget functionality.
 */
public class WidgetLock extends AppWidgetProvider {
	
	/**
	 * Set on each onUpdate from the context passed in, before use.
	 */
	SharedPreferences preferences;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// readAgain true applies the XML defaults without overwriting keys that already hold
		// values.
		PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
		preferences = context.getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
		
		// Without this seed, getString below would return null and the contains checks would
		// throw.
		if (!preferences.contains("WidgetIcon")) {
			Editor editor = preferences.edit();
        	editor.putString("WidgetIcon", "01");
        	editor.commit();
		}
		
		String iconPref = preferences.getString("WidgetIcon", null);
		
		// An empty id array skips the loop, so nothing is redrawn.
		for (int i : appWidgetIds) {
			Intent intent = new Intent(context, StartLockWidget.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Every widget gets the same request code and intent, so all share one PendingIntent;
			// flags 0 keeps an existing one unchanged.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		    // The checks run in order and do not stop at a match, so the last matching one sets
		    // the image: 07 matches only the 07 check and gives btn_07. A value that matches none
		    // leaves the layout's own image.
		    if (iconPref.contains("01")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_01);
		    }
		    if (iconPref.contains("02")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_02);
		    }
		    if (iconPref.contains("03")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_03);
		    }
		    if (iconPref.contains("04")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_04);
		    }
		    if (iconPref.contains("05")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_05);
		    }
		    if (iconPref.contains("06")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_06);
		    }
		    if (iconPref.contains("07")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_07);
		    }
		    if (iconPref.contains("08")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_08);
		    }
		    if (iconPref.contains("09")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_09);
		    }
		    if (iconPref.contains("10")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_10);
		    }
		    if (iconPref.contains("11")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_11);
		    }
		    if (iconPref.contains("12")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_12);
		    }
		    if (iconPref.contains("13")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_13);
		    }
		    if (iconPref.contains("14")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_14);
		    }
		    if (iconPref.contains("15")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_15);
		    }
		    if (iconPref.contains("16")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_16);
		    }
		    if (iconPref.contains("17")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_17);
		    }
		    if (iconPref.contains("18")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_18);
		    }
		    if (iconPref.contains("19")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_19);
		    }
		    if (iconPref.contains("20")) {
		        views.setImageViewResource(R.id.btnwidget, R.drawable.btn_20);
		    }
		    // The click intent is set after the image so both go out in the single updateAppWidget
		    // call below.
		    views.setOnClickPendingIntent(R.id.btnwidget, pendingIntent);
	        appWidgetManager.updateAppWidget(i, views);
        }
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

}

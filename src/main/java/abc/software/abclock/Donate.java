/*
 * Keeps the screen on while showing a donation page; each of its four public handlers vibrates if
 * VibrateFlag is set and then opens a URL taken from string resources in whatever app handles
 * ACTION_VIEW for it.
 */
package abc.software.abclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

public class Donate extends Activity {
	
	SharedPreferences preferences;
	
	/**
	 * Vibrates 50 ms when VibrateFlag is true, otherwise passes 0 ms; preferences is set in
	 * onCreate.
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
	
	public void PayPal(View view) {
		vibrate();
		// The URL lives in a string resource, so it can change without touching code; if no app
		// can view it, startActivity throws ActivityNotFoundException.
		Uri uri = Uri.parse(getString(R.string.donate_paypal_url));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	public void Qiwi(View view) {
		vibrate();
		Uri uri = Uri.parse(getString(R.string.donate_qiwi_url));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	public void WebMoney(View view) {
		vibrate();
		Uri uri = Uri.parse(getString(R.string.donate_webmoney_url));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	public void Yandex(View view) {
		vibrate();
		Uri uri = Uri.parse(getString(R.string.donate_yandex_url));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.donate);

		preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
		
	}
	
}

/*
 * Shows an about screen whose email address is underlined and blinks without end, and opens an
 * email chooser when that address is tapped. Each tap first vibrates for 50 ms if the stored
 * VibrateFlag is true.
 */
package abc.software.abclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class About extends Activity {
	
	SharedPreferences preferences;
	TextView emailView;
	
	/**
	 * Reads VibrateFlag from the preferences loaded in onCreate, so it must not run before
	 * onCreate; when the flag is false it calls vibrate with 0 ms.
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
	
	public void EmailClick(View view) {
		vibrate();
		// ACTION_SENDTO with a mailto URI limits the choices to apps that handle email addressing.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.about_email), null));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_email_subject));
		startActivity(Intent.createChooser(intent, getString(R.string.about_email_send)));
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        preferences = getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
        
        emailView = (TextView) findViewById(R.id.aboutemail);
        SpannableString content = new SpannableString(getText(R.string.about_email));
        // The underline covers the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        emailView.setText(content);
        
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        animation.setAnimationListener(new BlinkAnimationListener(this));
		emailView.startAnimation(animation);
	}
	
}

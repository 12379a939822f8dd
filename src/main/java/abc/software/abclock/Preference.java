/*
 * Settings activity that builds its preference rows from R.xml.preferences; PreferenceActivity
 * then writes each change as the user edits a row.
 */
package abc.software.abclock;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. It shows R.xml.preferences, whose values go to this package's default
 * preferences file, abc.software.abclock_preferences, which the other screens read.
 */
public class Preference extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}

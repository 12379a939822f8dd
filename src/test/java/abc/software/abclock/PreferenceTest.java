/*
 * Robolectric tests that reach the Preference activity from Lock, by the settings button or the
 * menu key, then tap its rows. openSettingsFrom consumes Lock's next started intent and builds
 * settings from it, so each call must follow exactly one action that opened settings. tap finds a
 * row by its title in the list adapter, clicks it and idles the main looper, so the row's effect
 * has happened by the time it returns.
 */
package abc.software.abclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen: how it is opened, what it opens, and that its values reach the others. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

	private static Preference openSettingsFrom(Lock lock) {
		Intent intent = shadowOf(lock).getNextStartedActivity();
		assertEquals(Preference.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Preference.class, intent).setup().get();
	}

	/** Taps the row whose title is the given string, as a user does. */
	private static void tap(Preference settings, int title) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			android.preference.Preference row = (android.preference.Preference) adapter.getItem(i);
			// String.valueOf turns a null title into "null", which never matches; with no match
			// the loop ends and the AssertionError names the missing title.
			if (settings.getString(title).equals(String.valueOf(row.getTitle()))) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row " + settings.getString(title));
	}

	@Test
	public void settingsButtonAndMenuKeyOpenSettings() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		lock.findViewById(R.id.btnsettings).performClick();
		openSettingsFrom(lock);
		// onKeyDown returning true shows Lock handled the menu key itself rather than passing it
		// on.
		assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		openSettingsFrom(lock);
	}

	@Test
	public void entriesOpenTheirScreens() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		lock.findViewById(R.id.btnsettings).performClick();
		Preference settings = openSettingsFrom(lock);
		int[] titles = {R.string.text_create_shortcut, R.string.text_widget_style, R.string.text_about, R.string.text_donate};
		Class<?>[] screens = {CreateShortcut.class, CreateWidget.class, About.class, Donate.class};
		Intent[] intents = new Intent[titles.length];
		for (int i = 0; i < titles.length; i++) {
			tap(settings, titles[i]);
			// All intents are collected first; the screens are built only afterwards, once the
			// choreographer is paused.
			intents[i] = shadowOf(settings).getNextStartedActivity();
			assertEquals(screens[i].getName(), intents[i].getComponent().getClassName());
		}
		// About's address blinks without end; a paused choreographer keeps idle() from chasing it.
		ShadowChoreographer.setPaused(true);
		for (int i = 0; i < titles.length; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intents[i]).setup().get();
			// isShown on the decor view confirms each screen got a window and became visible.
			assertTrue(screen.getWindow().getDecorView().isShown());
		}
	}

	@Test
	public void vibrateSettingDecidesWhetherTapsBuzz() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		lock.findViewById(R.id.btnadmin).performClick();
		// Before the setting is on, a click on the admin button buzzes 0 ms; after tapping the
		// vibrate row, the same click buzzes 50 ms.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());

		lock.findViewById(R.id.btnsettings).performClick();
		tap(openSettingsFrom(lock), R.string.pref_vibrate);
		lock.findViewById(R.id.btnadmin).performClick();
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}
}

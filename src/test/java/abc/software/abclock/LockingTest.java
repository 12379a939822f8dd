/*
 * Robolectric tests that follow each path to LockService: shortcut install and launch, widget
 * style and tap, and a direct start under fix-mode settings. They grant rights through the shadow
 * DevicePolicyManager, start the service by hand from the intent a start activity queued, and
 * advance the main looper's clock to pin when the keyguard locks. Preferences are read and written
 * in the package's default file, the one Preference edits.
 */
package abc.software.abclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** Shortcut, widget and the lock service they start. */
@RunWith(RobolectricTestRunner.class)
public class LockingTest {

	private Application app;
	private KeyguardManager keyguard;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		preferences = app.getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
	}

	private void grantAdmin() {
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName(app, AdminReceiver.class));
	}

	/** Starts the service as Android does for the intent that a start activity sent. */
	private ServiceController<LockService> runService(Intent intent) {
		// The class-name check proves the start activity targeted LockService; startCommand(0, 1)
		// passes no flags and start id 1.
		assertEquals(LockService.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertLockedAfter(long millis) {
		// The flag is reset so each call measures only its own interval, starting where the last
		// call left off. The lock must be absent at millis - 1 and present at millis; for 10, it
		// idles 9 ms, checks unlocked, then 1 ms more and checks locked.
		shadowOf(keyguard).setKeyguardLocked(false);
		idle(millis - 1);
		assertFalse(keyguard.isKeyguardLocked());
		idle(1);
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void shortcutIconInstallsShortcutThatLocksTheScreen() {
		grantAdmin();
		CreateShortcut picker = Robolectric.buildActivity(CreateShortcut.class).setup().get();
		picker.findViewById(R.id.btnwidget07).performClick();
		assertTrue(picker.isFinishing());

		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// The install request is taken as the latest broadcast, so broadcasts sent earlier are
		// ignored.
		Intent install = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals(app.getString(R.string.app_name), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(app.getResources().getResourceName(R.drawable.icon_07), icon.resourceName);
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(StartLockShortcut.class.getName(), shortcut.getComponent().getClassName());

		// The shortcut's own intent is replayed; the start activity finishes during create, having
		// queued a service start.
		StartLockShortcut start = Robolectric.buildActivity(StartLockShortcut.class, shortcut).create().get();
		assertTrue(start.isFinishing());
		ServiceController<LockService> service = runService(shadowOf(start).getNextStartedService());
		// The lock lands 10 ms after the start command, and the service has already stopped
		// itself.
		assertLockedAfter(10);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void widgetStyleIsStoredAndDrawnAndItsTapLocks() {
		grantAdmin();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = widgets.createWidget(WidgetLock.class, R.layout.widget);
		ImageView button = widgets.getViewFor(widgetId).findViewById(R.id.btnwidget);
		// Before any choice the widget draws btn_01, matching the seeded WidgetIcon "01".
		assertEquals(R.drawable.btn_01, shadowOf(button.getDrawable()).getCreatedFromResId());

		CreateWidget picker = Robolectric.buildActivity(CreateWidget.class).setup().get();
		picker.findViewById(R.id.btnwidget14).performClick();
		// Idling lets anything the click posted run before the finish, preference and redraw
		// checks.
		ShadowLooper.idleMainLooper();
		assertTrue(picker.isFinishing());
		assertEquals("14", preferences.getString("WidgetIcon", null));
		// The view is fetched again after the update instead of reusing the earlier reference.
		button = widgets.getViewFor(widgetId).findViewById(R.id.btnwidget);
		assertEquals(R.drawable.btn_14, shadowOf(button.getDrawable()).getCreatedFromResId());

		button.performClick();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(StartLockWidget.class.getName(), tap.getComponent().getClassName());
		StartLockWidget start = Robolectric.buildActivity(StartLockWidget.class, tap).create().get();
		assertTrue(start.isFinishing());
		runService(shadowOf(start).getNextStartedService());
		assertLockedAfter(10);
	}

	@Test
	public void serviceWithoutAdminRightsOpensMainScreenAndStops() {
		StartLockShortcut start = Robolectric.buildActivity(StartLockShortcut.class).create().get();
		ServiceController<LockService> service = runService(shadowOf(start).getNextStartedService());
		// Without rights the service opens Lock with FLAG_ACTIVITY_NEW_TASK, which a start from a
		// service needs, then stops; even 2000 ms later nothing has locked.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Lock.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		idle(2000);
		assertFalse(keyguard.isKeyguardLocked());
	}

	@Test
	public void fixModeLocksAgainAfterDelayAndTwiceDelay() {
		grantAdmin();
		// Setting the rows through the preference objects writes the default file as a user's edit
		// would.
		Preference settings = Robolectric.buildActivity(Preference.class).setup().get();
		((android.preference.CheckBoxPreference) settings.findPreference("FixFlag")).setChecked(true);
		((android.preference.EditTextPreference) settings.findPreference("LockDelay")).setText("300");

		ServiceController<LockService> service = runService(new Intent(app, LockService.class));
		// In fix mode the service stops itself at once, yet locks at 25 ms, again at 300 ms in
		// total, then at 600 ms, so the 300 - 25 step is the remainder up to the first delay.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertLockedAfter(25);
		assertLockedAfter(300 - 25);
		assertLockedAfter(300);
	}

	@Test
	public void fixModeFallsBackTo750WhenDelayIsNotANumber() {
		grantAdmin();
		// commit writes synchronously, so the service reads FixFlag and the delay "soon"; with no
		// number, locks come at 25, 750 and 1500 ms.
		preferences.edit().putBoolean("FixFlag", true).putString("LockDelay", "soon").commit();
		runService(new Intent(app, LockService.class));
		assertLockedAfter(25);
		assertLockedAfter(750 - 25);
		assertLockedAfter(750);
	}
}

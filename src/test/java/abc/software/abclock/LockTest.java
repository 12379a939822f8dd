/*
 * Robolectric tests for the Lock activity and AdminReceiver, driving device-admin state through
 * the shadow DevicePolicyManager and targeted broadcasts. They read the screen through Lock's
 * static fields adminButton, statusText and removeText, not through the instance, so a check sees
 * whatever last assigned them. Each screen check compares button text and status text with string
 * resources and the remove hint's visibility with the active or inactive state.
 */
package abc.software.abclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen and the device-administration jobs that start from it. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

	private Application app;
	private DevicePolicyManager policyManager;
	private ComponentName admin;

	/**
	 * admin is the AdminReceiver component; the same ComponentName is what the shadow activates
	 * and what the add-admin intent must carry.
	 */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		policyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		admin = new ComponentName(app, AdminReceiver.class);
	}

	/**
	 * removeVisibility is View.VISIBLE when rights are active and View.GONE when they are not, as
	 * the callers pass it.
	 */
	private void assertScreen(Lock lock, int button, int status, int removeVisibility) {
		assertEquals(lock.getString(button), Lock.adminButton.getText().toString());
		assertEquals(lock.getString(status), Lock.statusText.getText().toString());
		assertEquals(removeVisibility, Lock.removeText.getVisibility());
	}

	@Test
	public void mainScreenShowsLiveAdminStateAndSeedsPreferences() {
		ActivityController<Lock> controller = Robolectric.buildActivity(Lock.class).setup();
		Lock lock = controller.get();
		assertScreen(lock, R.string.btn_adminon, R.string.text_activate, View.GONE);
		// Building Lock leaves defaults in the default preferences file: WidgetIcon "01" and
		// LockDelay "750".
		SharedPreferences preferences =
				app.getSharedPreferences("abc.software.abclock_preferences", Context.MODE_PRIVATE);
		assertEquals("01", preferences.getString("WidgetIcon", null));
		assertEquals("750", preferences.getString("LockDelay", null));

		shadowOf(policyManager).setActiveAdmin(admin);
		// Rights are granted after create, so pause and resume show that Lock re-reads the live
		// state on resume.
		controller.pause().resume();
		assertScreen(lock, R.string.btn_adminoff, R.string.text_deactivate, View.VISIBLE);
	}

	@Test
	public void adminButtonAsksAndroidForRightsWhileInactive() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		Lock.adminButton.performClick();
		ShadowActivity.IntentForResult request = shadowOf(lock).getNextStartedActivityForResult();
		// Request code 1 and an EXTRA_DEVICE_ADMIN naming AdminReceiver are what Lock sends when
		// rights are off.
		assertEquals(1, request.requestCode);
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
	}

	@Test
	public void adminButtonWhileActiveAsksFirstAndYesRemovesRights() {
		shadowOf(policyManager).setActiveAdmin(admin);
		Robolectric.buildActivity(Lock.class).setup();

		Lock.adminButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button only closes the dialog; idling the main looper lets the click's
		// handling finish before the checks.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(policyManager.isAdminActive(admin));

		Lock.adminButton.performClick();
		// A second click shows a fresh dialog; its positive button is what removes the rights.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(policyManager.isAdminActive(admin));
	}

	@Test
	public void adminBroadcastsReachReceiverAndSetMainScreen() {
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();

		// setComponent sends the broadcast straight to AdminReceiver; after idling, its toast and
		// the static views both show the new state.
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		ShadowLooper.idleMainLooper();
		assertEquals(lock.getString(R.string.toast_adminon), ShadowToast.getTextOfLatestToast());
		assertScreen(lock, R.string.btn_adminoff, R.string.text_deactivate, View.VISIBLE);

		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
		ShadowLooper.idleMainLooper();
		assertEquals(lock.getString(R.string.toast_adminoff), ShadowToast.getTextOfLatestToast());
		assertScreen(lock, R.string.btn_adminon, R.string.text_activate, View.GONE);
	}

	@Test
	public void adminBroadcastsBeforeMainScreenOnlyToastAndScreenReadsLiveState() {
		// Clearing the static views means the broadcast arrives as if no Lock screen had been
		// built yet.
		Lock.adminButton = null;
		Lock.statusText = null;
		Lock.removeText = null;
		shadowOf(policyManager).setActiveAdmin(admin);
		app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.toast_adminon), ShadowToast.getTextOfLatestToast());

		// A screen built afterwards still shows the active state, read from the policy manager
		// rather than from the broadcast.
		Lock lock = Robolectric.buildActivity(Lock.class).setup().get();
		assertScreen(lock, R.string.btn_adminoff, R.string.text_deactivate, View.VISIBLE);
	}
}

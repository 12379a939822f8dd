/*
 * Robolectric tests that build the About and Donate activities, click their views, and read the
 * next started intent from the activity shadow to check its action, data and extras.
 */
package abc.software.abclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The About and Donate screens and the intents their taps start. */
@RunWith(RobolectricTestRunner.class)
public class AboutDonateTest {

	@Test
	public void emailTapOpensChooserForMailWithSubject() {
		// The address blinks without end; a paused choreographer keeps idle() from chasing it.
		ShadowChoreographer.setPaused(true);
		// setup() runs create, start, resume and visible, so the layout and its click listeners
		// exist before findViewById.
		About about = Robolectric.buildActivity(About.class).setup().get();
		View email = about.findViewById(R.id.aboutemail);
		assertEquals(about.getString(R.string.about_email), ((android.widget.TextView) email).getText().toString());
		email.performClick();

		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent in EXTRA_INTENT; its mailto data must use the same
		// string the screen shows.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.fromParts("mailto", about.getString(R.string.about_email), null), mail.getData());
		assertEquals(about.getString(R.string.about_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void eachDonateButtonOpensItsOwnAddress() {
		Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
		// The first child of the content view is taken as the button row, matched by index to the
		// URL list.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) donate.findViewById(android.R.id.content)).getChildAt(0);
		int[] urls = {R.string.donate_paypal_url, R.string.donate_qiwi_url, R.string.donate_webmoney_url, R.string.donate_yandex_url};
		// Checking the count first makes a button without a URL, or a URL without a button, fail
		// here.
		assertEquals(urls.length, buttons.getChildCount());
		for (int i = 0; i < urls.length; i++) {
			buttons.getChildAt(i).performClick();
			// getNextStartedActivity consumes the queued intent, so each pass sees only the intent
			// from its own click.
			Intent view = shadowOf(donate).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(donate.getString(urls[i])), view.getData());
		}
	}
}

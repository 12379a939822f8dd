/*
 * Restarts the same animation on the about screen's email view each time it ends, so the blink
 * repeats for as long as the view is shown.
 */
package abc.software.abclock;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BlinkAnimationListener implements AnimationListener {

	final About activity;
	
	BlinkAnimationListener(About activity) {
		this.activity = activity;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.emailView.startAnimation(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}

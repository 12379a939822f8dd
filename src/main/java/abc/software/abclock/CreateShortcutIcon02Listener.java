package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the shortcut icon button.
 */
class CreateShortcutIcon02Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateShortcut shortcut;
	
	/**
	 * Constructor.
	 * @param shortcut Calling class.
	 */
	CreateShortcutIcon02Listener(final CreateShortcut shortcut) {
		// Holds the CreateShortcut that builds the shortcut from the chosen icon.
		this.shortcut = shortcut;
	}
	
	@Override
	public void onClick(final View view) {
		// Passes the drawable resource id for icon_02, an int, straight to createShortcut.
		shortcut.createShortcut(R.drawable.icon_02);
	}
}

package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the option button.
 */
class CreateWidgetOption13Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateWidget widget;
	
	/**
	 * Constructor.
	 * @param widget Calling class.
	 */
	CreateWidgetOption13Listener(final CreateWidget widget) {
		// Holds the CreateWidget that owns the icon choice and the widget refresh.
		this.widget = widget;
	}
	
	@Override
	public void onClick(final View view) {
		// Stores code "13" first, so the refresh runs after the new choice is saved.
		widget.saveWidgetIcon("13");
		widget.updateWidgets();
	}
}

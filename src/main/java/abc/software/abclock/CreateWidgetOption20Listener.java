package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the option button.
 */
class CreateWidgetOption20Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateWidget widget;
	
	/**
	 * Constructor.
	 * @param widget Calling class.
	 */
	CreateWidgetOption20Listener(final CreateWidget widget) {
		// Holds the CreateWidget that owns the icon choice and the widget refresh.
		this.widget = widget;
	}
	
	@Override
	public void onClick(final View view) {
		// Stores code "20" first, so the refresh runs after the new choice is saved.
		widget.saveWidgetIcon("20");
		widget.updateWidgets();
	}
}

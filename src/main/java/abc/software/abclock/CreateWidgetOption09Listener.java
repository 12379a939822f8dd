package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the option button.
 */
class CreateWidgetOption09Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateWidget widget;
	
	/**
	 * Constructor.
	 * @param widget Calling class.
	 */
	CreateWidgetOption09Listener(final CreateWidget widget) {
		// Holds the CreateWidget that owns the icon choice and the widget refresh.
		this.widget = widget;
	}
	
	@Override
	public void onClick(final View view) {
		// Zero-padded code "09", not "9". The save comes before updateWidgets runs.
		widget.saveWidgetIcon("09");
		widget.updateWidgets();
	}
}

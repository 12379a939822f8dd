package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the option button.
 */
class CreateWidgetOption05Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateWidget widget;
	
	/**
	 * Constructor.
	 * @param widget Calling class.
	 */
	CreateWidgetOption05Listener(final CreateWidget widget) {
		// Holds the CreateWidget that owns the icon choice and the widget refresh.
		this.widget = widget;
	}
	
	@Override
	public void onClick(final View view) {
		// Zero-padded code "05", not "5". The save comes before updateWidgets runs.
		widget.saveWidgetIcon("05");
		widget.updateWidgets();
	}
}

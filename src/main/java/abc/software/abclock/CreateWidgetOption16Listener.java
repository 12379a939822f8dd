package abc.software.abclock;

import android.view.View;

/**
 * Class to handle the option button.
 */
class CreateWidgetOption16Listener implements View.OnClickListener {
	/**
	 * Class variables.
	 */
	final CreateWidget widget;
	
	/**
	 * Constructor.
	 * @param widget Calling class.
	 */
	CreateWidgetOption16Listener(final CreateWidget widget) {
		// Holds the CreateWidget that owns the icon choice and the widget refresh.
		this.widget = widget;
	}
	
	@Override
	public void onClick(final View view) {
		// Codes are two digits, zero-padded like "02". Saved before updateWidgets runs.
		widget.saveWidgetIcon("16");
		widget.updateWidgets();
	}
}

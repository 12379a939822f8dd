/*
 * Click handler that saves widget icon code "15" through the owning CreateWidget activity, then
 * has it redraw the widgets.
 */
package abc.software.abclock;

import android.view.View;
import android.view.View.OnClickListener;

class CreateWidgetOption15Listener implements OnClickListener {

	final CreateWidget activity;
	
	CreateWidgetOption15Listener(CreateWidget activity) {
		this.activity = activity;
    }
	
	@Override
    public void onClick(View view) {
		activity.saveWidgetIcon("15");
		activity.updateWidgets();
    }
	    	
}

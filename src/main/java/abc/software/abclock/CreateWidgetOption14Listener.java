/*
 * Click handler that saves widget icon code "14" through the owning CreateWidget activity, then
 * has it redraw the widgets.
 */
package abc.software.abclock;

import android.view.View;
import android.view.View.OnClickListener;

class CreateWidgetOption14Listener implements OnClickListener {

	final CreateWidget activity;
	
	CreateWidgetOption14Listener(CreateWidget activity) {
		this.activity = activity;
    }
	
	@Override
    public void onClick(View view) {
		activity.saveWidgetIcon("14");
		activity.updateWidgets();
    }
	    	
}

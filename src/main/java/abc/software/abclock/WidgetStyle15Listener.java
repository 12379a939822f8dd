package abc.software.abclock;

import android.view.View;
import android.view.View.OnClickListener;

class WidgetStyle15Listener implements OnClickListener {

	final CreateWidget activity;
	
	WidgetStyle15Listener(CreateWidget activity) {
		this.activity = activity;
    }
	
	@Override
    public void onClick(View view) {
		activity.saveWidgetIcon("15");
		activity.updateWidgets();
    }
	    	
}

package abc.software.abclock;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Receives device admin enable/disable broadcasts and updates the main screen.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    /**
     * Writes straight into Lock's static views once Lock.onCreate has run in this process; before
     * that they are null and Lock.onResume shows the live state instead.
     */
    @Override
    public void onDisabled(Context context, Intent intent) {
        Toast.makeText(context, R.string.toast_adminoff, Toast.LENGTH_SHORT).show();
        if (Lock.adminButton != null) {
            Lock.adminButton.setText(R.string.btn_adminon);
            Lock.statusText.setText(R.string.text_activate);
            Lock.removeText.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onDisabled, showing the texts for the active state and making the remove hint
     * visible.
     */
    @Override
    public void onEnabled(Context context, Intent intent) {
        Toast.makeText(context, R.string.toast_adminon, Toast.LENGTH_SHORT).show();
        if (Lock.adminButton != null) {
            Lock.adminButton.setText(R.string.btn_adminoff);
            Lock.statusText.setText(R.string.text_deactivate);
            Lock.removeText.setVisibility(View.VISIBLE);
        }
    }
}

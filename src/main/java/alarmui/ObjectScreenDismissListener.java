/*
 * Whenever a dialog is dismissed, passes the fixed event name change_object_screen_closed to
 * App.instance.logEvent, regardless of which dialog closed or how.
 */
package alarmui;

import android.content.DialogInterface;

import ru.renrador.myalarm.App;
import ru.renrador.myalarm.ui.main.ObjectFragment;

public final class ObjectScreenDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ObjectFragment.Companion companion = ObjectFragment.Companion;
        App app = App.instance;
        App.instance.logEvent("change_object_screen_closed");
    }
}

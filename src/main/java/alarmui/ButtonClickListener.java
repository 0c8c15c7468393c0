/*
 * Handles a dialog button click with an action chosen at construction by the integer kind, read
 * again on every click. Kinds 2 and 6 pass one fixed event name to App.instance.logEvent.
 */
package alarmui;

import android.content.DialogInterface;

import ru.renrador.myalarm.App;
import ru.renrador.myalarm.ui.main.MainActivity;
import ru.renrador.myalarm.ui.main.ObjectFragment;
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity;
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity;
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment;
import ru.renrador.myalarm.ui.settings.UserCodeFragment;
import ru.renrador.myalarm.ui.user_profile.EditUserFragment;
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button action this instance performs.
    public final int kind;

    public ButtonClickListener(int i) { this.kind = i; }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) { switch (this.kind) {
        case 0:
            return;
        case 1:
            return;
        case 2:
            App app = App.instance;
            // Kinds 2 and 6 also pass the same fixed event name to this call. All other kinds only
            // close the dialog.
            App.instance.logEvent("panic_button_short_pressed");
            return;
        case 3:
            return;
        case 4:
            return;
        case 5:
            return;
        case 6:
            App app2 = App.instance;
            App.instance.logEvent("panic_button_short_pressed");
            return;
        case 7:
            return;
        // Kinds outside 0 to 7, negative ones included, land here and do nothing.
        default:
            return;
        }
    }
}

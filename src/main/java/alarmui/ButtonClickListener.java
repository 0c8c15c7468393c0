package alarmui;

import android.content.DialogInterface;

import delegates.PropertyDelegate;

import kotlin.reflect.KProperty;

import objectscreen.ObjectFragmentCompanion;

import ru.renrador.myalarm.App;
import ru.renrador.myalarm.ui.main.MainActivity;
import ru.renrador.myalarm.ui.main.ObjectFragment;
import ru.renrador.myalarm.ui.profile.DeleteAccountActivity;
import ru.renrador.myalarm.ui.profile.ProfileSettingsActivity;
import ru.renrador.myalarm.ui.settings.ObjectSettingsFragment;
import ru.renrador.myalarm.ui.settings.UserCodeFragment;
import ru.renrador.myalarm.ui.user_profile.EditUserFragment;
import ru.renrador.myalarm.ui.user_profile.UserProfileFragment;

/**
 * One listener class serves several dialogs, and kind picks the action. The dialog and the
 * clicked-button arguments are never read.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button action this instance performs.
    public final int kind;

    /**
     * kind is stored unchecked. Any value outside 0 to 7 takes the default branch.
     */
    public ButtonClickListener(int i) { this.kind = i; }

    // The static field reads keep the owning classes initialized.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) { switch (this.kind) {
        case 0:
            KProperty[] kPropertyArr = MainActivity.$$delegatedProperties;
            return;
        case 1:
            ObjectFragmentCompanion companion = ObjectFragment.Companion;
            return;
        case 2:
            ObjectFragmentCompanion companion2 = ObjectFragment.Companion;
            App app = App.instance;
            // Kinds 2 and 6 also pass the same fixed event name to this call. All other kinds only
            // read a static field.
            App.instance.logEvent("panic_button_short_pressed");
            return;
        case 3:
            KProperty[] kPropertyArr4 = DeleteAccountActivity.$$delegatedProperties;
            return;
        case 4:
            KProperty[] kPropertyArr5 = ProfileSettingsActivity.$$delegatedProperties;
            return;
        case 5:
            KProperty[] kPropertyArr6 = ObjectSettingsFragment.$$delegatedProperties;
            return;
        case 6:
            KProperty[] kPropertyArr3 = UserCodeFragment.$$delegatedProperties;
            App app2 = App.instance;
            App.instance.logEvent("panic_button_short_pressed");
            return;
        case 7:
            PropertyDelegate propertyDelegate = EditUserFragment.cornerTransform;
            return;
        // Every kind not listed above lands here, including negative values.
        default:
            KProperty[] kPropertyArr7 = UserProfileFragment.$$delegatedProperties;
            return;
        }
    }
}

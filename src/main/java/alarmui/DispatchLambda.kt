/*
 * Maps an integer case to one of several one-argument bodies, so a single function-object type can
 * stand in for many lambdas. The constructor fixes the case, and each invoke casts its argument to
 * the type that case expects. The body then configures a remote config settings builder, tests for
 * null, or passes the argument to a referenced function and returns that function's result. Any
 * case outside 0 to 28, negatives included, falls through to the final NavDestination branch.
 */
package alarmui

import android.content.Context
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation.internal.NavGraphImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import common.IntentTarget

/**
 * Shared lambda bodies; [caseId] selects which one runs.
 */
class DispatchLambda(val caseId: Int) : (Any?) -> Any? {

    /**
     * The result type depends on the case: Unit for 0 to 2, Boolean for 3, and otherwise whatever
     * the referenced function returns. An argument of the wrong type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(value: Any?) = when (caseId) {

        // Cases 0, 1 and 2 share the same body: each sets a 60-second minimum fetch interval on
        // the builder it receives.
        0 -> {
            (value as FirebaseRemoteConfigSettings.Builder)
                .setMinimumFetchIntervalInSeconds(
                    60L
                )
            // Unit is returned explicitly, so the branch value is not the setter's own result.
            Unit
        }

        1 -> {
            (value as FirebaseRemoteConfigSettings.Builder)
                .setMinimumFetchIntervalInSeconds(
                    60L
                )
            Unit
        }

        2 -> {
            (value as FirebaseRemoteConfigSettings.Builder)
                .setMinimumFetchIntervalInSeconds(
                    60L
                )
            Unit
        }

        // True only for a null argument; any non-null value of any type gives false.
        3 -> value == null
        // Calling run with a function reference passes the cast value to that function and returns
        // its result unchanged.
        4 -> (value as Context).run(ActivityNavigator::c)
        5 -> (value as AnimBuilder).run(NavController::f)
        6 -> (value as PopUpToBuilder).run(NavController::d)
        7 -> (value as Context).run(NavController::a)
        8 -> (value as CreationExtras).run(NavControllerViewModelKt::a)
        9 -> (value as Context).run(NavDeepLinkBuilder::b)
        10 -> (value as Context).run(NavDeepLinkBuilder::a)
        11 -> (value as NavDestination).run(NavDestination.Companion::a)
        12 -> (value as NavDestination).run(NavGraph.Companion::a)
        13 -> (value as NavDestination).run(NavGraphBuilder::a)
        14 -> (value as PopUpToBuilder).run(NavOptionsBuilder::c)
        15 -> (value as PopUpToBuilder).run(NavOptionsBuilder::b)
        16 -> (value as PopUpToBuilder).run(NavOptionsBuilder::a)
        17 -> (value as View).run(Navigation::a)
        18 -> (value as View).run(Navigation::b)
        19 -> (value as NavOptionsBuilder).run(Navigator::a)
        20 -> (value as IntentTarget).run(FragmentNavigator::f)
        21 -> (value as CreationExtras).run(FragmentNavigator::k)
        22 -> (value as CreationExtras).run(NavBackStackEntryImpl::a)
        23 -> (value as NavBackStackEntry).run(NavControllerImpl::d)
        24 -> (value as NavDestination).run(NavControllerImpl::j)
        25 -> (value as NavDestination).run(NavControllerImpl::k)
        26 -> (value as NavDestination).run(NavControllerImpl::m)
        27 -> (value as NavBackStackEntry).run(NavControllerImpl::e)
        28 -> (value as NavOptionsBuilder).run(NavControllerImpl::l)

        else -> (value as NavDestination).run(NavGraphImpl::a)

    }

}

package app.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A screen to open: the activity class and the extras its intent carries.
 */
class IntentTarget(val activityClass: KClass<*>, val extras: Bundle?)

@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Stand-in for enableEdgeToEdge() of androidx.activity 1.8+, which the build can't take: AndroidX
 * resources newer than activity 1.3.1 / core 1.6.0 don't link with aapt v1 and framework API 29.
 * Same call as BaseActivity makes: the window is laid out behind transparent system bars.
 */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

/*
 * Hands out the Random held by its RandomThreadLocal on every getRandom call.
 */
package app.random

import java.util.Random

class RandomHolder : RandomProvider() {
    @JvmField
    val randomThreadLocal: RandomThreadLocal = RandomThreadLocal()

    override fun getRandom(): Random {
        return randomThreadLocal.get()
    }
}

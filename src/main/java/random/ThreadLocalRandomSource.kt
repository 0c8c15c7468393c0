package random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [RandomSource] that can be used to generate random numbers using [java.util.concurrent.ThreadLocalRandom]
 */
class ThreadLocalRandomSource : RandomSource() {
    /**
     * current() returns the calling thread's instance, so the returned Random should not be handed
     * to other threads.
     */
    override fun provideRandom(): Random = ThreadLocalRandom.current()
}

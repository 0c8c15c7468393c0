/*
 * Supplies noise values from a lazily created java.util.Random, one int per call.
 */
package com.renrimex.noise.generator

import java.util.Random

class JavaRandomNoiseGenerator : NoiseGenerator {
    private val random: Random by lazy { Random() }

    override fun next(): Int {
        return random.nextInt()
    }
}

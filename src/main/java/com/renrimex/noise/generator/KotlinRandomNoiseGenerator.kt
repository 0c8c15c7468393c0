/*
 * Supplies noise values from Kotlin's default Random, one int per call.
 */
package com.renrimex.noise.generator

import kotlin.random.Random

class KotlinRandomNoiseGenerator : NoiseGenerator {
    override fun next(): Int {
        return Random.nextInt()
    }
}

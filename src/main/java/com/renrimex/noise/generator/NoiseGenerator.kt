/*
 * Declares a source of int noise values, one for each next call.
 */
package com.renrimex.noise.generator

interface NoiseGenerator {
    fun next(): Int
}

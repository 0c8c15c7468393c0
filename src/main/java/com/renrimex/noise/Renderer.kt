/*
 * Declares the two per-frame steps that a render loop calls, update and then draw.
 */
package com.renrimex.noise

interface Renderer {
    fun update()
    fun draw()
}

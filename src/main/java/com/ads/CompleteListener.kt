/*
 * Single-method functional interface, so a Kotlin lambda can implement afterComplete.
 */
package com.ads

fun interface CompleteListener {
    fun afterComplete()
}

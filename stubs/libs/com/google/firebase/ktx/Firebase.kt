/*
 * Stand-in for the Firebase Kotlin entry point (firebase-common-ktx is not served here): the object
 * that the remote-config extension hangs on.
 */
package com.google.firebase.ktx

object Firebase

/*
 * Declares an empty singleton object with no state or behaviour.
 */
package com.velmevio.checkboard.test

object uub

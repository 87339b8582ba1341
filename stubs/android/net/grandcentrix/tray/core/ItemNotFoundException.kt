// Stand-in for the Tray library's exception for a key that holds no value.
package net.grandcentrix.tray.core

class ItemNotFoundException(message: String) : Exception(message)

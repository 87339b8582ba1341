/*
 * Empty class that declares no members to call or read.
 */
package com.velmevio.checkboard;

public class DataBindingInfo {
}

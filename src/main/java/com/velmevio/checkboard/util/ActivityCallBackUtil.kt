/*
 * Holds one optional ActivityCallBack, which stays null until a caller assigns one.
 */
package com.velmevio.checkboard.util

class ActivityCallBackUtil {
    var callBack: ActivityCallBack? = null
}

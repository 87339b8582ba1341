// Stand-in for the Toasty library (not served by Maven Central): toasts tinted as a warning or a
// success.
package es.dmoral.toasty

import android.content.Context
import android.graphics.Color
import android.widget.Toast

object Toasty {
    @JvmStatic
    @JvmOverloads
    fun warning(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true) =
        tinted(context, message, duration, "#FB8C00")

    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true) =
        tinted(context, message, duration, "#43A047")

    private fun tinted(context: Context, message: CharSequence, duration: Int, color: String): Toast {
        val toast = Toast.makeText(context, message, duration)
        @Suppress("DEPRECATION")
        toast.view?.setBackgroundColor(Color.parseColor(color))
        return toast
    }
}

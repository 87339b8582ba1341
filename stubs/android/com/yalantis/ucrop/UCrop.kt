// Stand-in for uCrop: com.yalantis:ucrop:2.2.0 is served but is built on the old support library
// (com.android.support:appcompat-v7, not served), so it cannot link beside AndroidX. The crop screen
// writes the source image to the destination and returns it as the result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    fun start(activity: Activity) {
        val intent = Intent(activity, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        contentResolver.openInputStream(source)!!.use { input ->
            contentResolver.openOutputStream(destination)!!.use { input.copyTo(it) }
        }
        setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        finish()
    }
}

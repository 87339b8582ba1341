/*
 * Paints a checklist from the starting intent into one tall PNG, saves it and shows it. The bitmap
 * is 1080 pixels wide and just tall enough for the optional picture, the title and the rows, which
 * are drawn downward with y as the running bottom edge. The file goes to the app's external
 * pictures folder under a millisecond timestamp name, and its path is toasted.
 */
package com.velmevio.checkboard.pages

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.Toast
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.room.MemorandumChildTable
import java.io.File
import java.io.FileOutputStream

/**
 * 把清单画成一张长图并保存：标题、可选的头图、每一行及其样式标记
 */
class QDLongImageSaveActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("list") as List<MemorandumChildTable>
        // Codes 0, 1, 2 and 4 pick a row mark below; 3, the default, and any other value draw
        // none.
        val style = intent.getIntExtra("stylee", 3)
        val title = intent.getStringExtra("title") ?: ""
        val imagePath = intent.getStringExtra("imagePath") ?: ""

        val width = 1080
        val padding = 60
        val lineHeight = 90
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 48f
        val image = if (imagePath.isNotEmpty()) BitmapFactory.decodeFile(imagePath) else null
        // Scaled to the 960-pixel inner width with its aspect kept: a 480 by 320 picture gets 320
        // * 960 / 480 = 640 pixels; no picture gives 0.
        val imageHeight = image?.let { it.height * (width - padding * 2) / it.width } ?: 0
        // Two padding bands, the title line, one line per row and the picture: 2 rows without a
        // picture give 120 + 270 = 390.
        val height = padding * 2 + lineHeight * (list.size + 1) + imageHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        var y = padding
        if (image != null) {
            canvas.drawBitmap(image, null, Rect(padding, y, width - padding, y + imageHeight), paint)
            y += imageHeight
        }
        paint.color = Color.BLACK
        paint.isFakeBoldText = true
        y += lineHeight
        canvas.drawText(title, padding.toFloat(), y - 20f, paint)
        paint.isFakeBoldText = false
        list.forEachIndexed { i, child ->
            val mark = when (style) {
                0 -> if (child.operateStatus == 1) "☑ " else "□ "
                1 -> "• "
                2 -> "${i + 1}. "
                // Statuses outside 0..2 are clamped, so any value picks one of the three marks.
                4 -> arrayOf("○ ", "◐ ", "● ")[child.operateStatus.coerceIn(0, 2)]
                else -> ""
            }
            y += lineHeight
            canvas.drawText(mark + child.content, padding.toFloat(), y - 20f, paint)
        }

        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        dir.mkdirs()
        val file = File(dir, "${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val view = ImageView(this)
        view.setImageBitmap(bitmap)
        setContentView(view)
        Toast.makeText(this, "长图已保存：" + file.path, Toast.LENGTH_LONG).show()
    }
}

/*
 * Runs in native graphics mode so drawing the decor view produces real pixels; the board is relaid
 * out first so the printed texts and the image both show its settled state.
 */
package com.velmevio.checkboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velmevio.checkboard.pages.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: launches the app, prints the main board's texts, saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = Board.start();
        Board.relayout(main);
        View root = main.getWindow().getDecorView();
        for (String text : Board.texts(root)) System.out.println("SHOWN: " + text);
        // A fixed 1080 by 2400 canvas whatever the window size; pixels the view does not draw stay
        // transparent.
        Bitmap shot = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory; if the target folder does not exist, the
        // stream throws.
        File file = new File("target/main-board.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + file.getAbsolutePath());
    }
}

/*
 * Runs the start command as JUnit tests from a plain main method and picks the test class by
 * processor architecture. main passes that class to JUnitCore, prints any failure traces and exits
 * with 0 on success or 1 on failure. The test starts the backend, launches the app, idles half a
 * second, and prints the class and texts of the screen it reached. Only the native-graphics
 * subclass also draws that screen to a PNG, and the backend is shut down whether or not the test
 * passes.
 */
package com.example.luxsmart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.luxsmart.stubs.GW_Backend_Stub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric against the
 * backend stand-in, lets the splash pass and prints the screen it reached; on x86_64, where Robolectric's
 * native graphics load, it also writes that screen to target/screen.png.
 */
public final class GW_Start {

    public static void main(String[] args) {
        // The same processor is reported as amd64 by some JVMs and as x86_64 by others.
        boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
        Result result = JUnitCore.runClasses(x86 ? Screen_Picture.class : Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code lets a calling script tell a passing run from a failing one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws IOException {
            GW_Backend_Stub backend = GW_App_Run.GW_Start_Backend();
            try {
                Activity screen = GW_App_Run.GW_Launch();
                GW_App_Run.GW_Idle(500);
                View root = screen.getWindow().getDecorView();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
                GW_App_Run.GW_Texts(root).forEach(text -> System.out.println("  " + text));
                // Only the Screen_Picture subclass, which runs in native graphics mode, writes the
                // picture.
                if (getClass() != Screen.class) {
                    // The bitmap takes the laid-out decor view's size, and Bitmap.createBitmap
                    // rejects a width or height of zero.
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("Picture: target/screen.png");
                }
            } finally {
                // Shutting down in finally stops the server even when the launch or the drawing
                // throws.
                backend.shutdown();
            }
        }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen_Picture extends Screen {
    }
}

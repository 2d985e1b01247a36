/*
 * Finds every layout the app's sources inflate and inflates each one inside an activity's themed
 * context. When a generated binding class exists, it also calls bind on the result. Failures are
 * collected per layout and reported together in one assertion, so one broken layout does not hide
 * the others.
 */
package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.luxsmart.GW_Start_Time.GW_Login_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class GW_Layouts_Test {

    /** Every layout the app's code inflates (R.layout.x, or XBinding.inflate) inflates in a themed screen and binds. */
    @Test
    public void everyInflatedLayoutInflatesAndBinds() throws Exception {
        // The login activity provides a themed context for inflation.
        Activity activity = Robolectric.buildActivity(GW_Login_Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        Set<String> layouts = inflatedLayouts();
        List<String> failures = new ArrayList<>();
        for (String layout : layouts) {
            try {
                // Inflates against a FrameLayout parent without attaching, so the root's layout
                // params resolve as they would in a real parent.
                View root = inflater.inflate(R.layout.class.getField(layout).getInt(null), new FrameLayout(activity), false);
                Class<?> binding = bindingOf(layout);
                // bind is called reflectively; a generated binding throws when a required view id
                // is missing from the layout.
                if (binding != null) binding.getMethod("bind", View.class).invoke(null, root);
            } catch (Exception e) {
                // Reflection wraps bind's exception in InvocationTargetException, so its cause is
                // the useful message.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(layout + ": " + cause);
            }
        }
        // The lower bound keeps the test from passing vacuously when the scan finds nothing, for
        // example when the source path is not found from the working directory.
        assertTrue("too few layouts found: " + layouts, layouts.size() > 50);
        assertEquals(new ArrayList<String>(), failures);
    }

    /** Layout names inflated from src/main/java outside databinding/. */
    private static Set<String> inflatedLayouts() throws IOException {
        // Group 1 catches R.layout.name not preceded by a dot or word character, which excludes
        // qualified forms such as android.R.layout. Group 2 catches the class prefix of a
        // Binding.inflate call.
        Pattern reference = Pattern.compile("(?<![.\\w])R\\.layout\\.(\\w+)|(\\w+)Binding\\.inflate\\(");
        Set<String> layouts = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java") && !f.toString().contains("databinding"))::iterator) {
                Matcher m = reference.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    if (m.group(1) != null) layouts.add(m.group(1));
                    else for (java.lang.reflect.Field f : R.layout.class.getFields()) {
                        if (bindingName(f.getName()).equals(m.group(2) + "Binding")) layouts.add(f.getName());
                    }
                }
            }
        }
        return layouts;
    }

    /** The binding naming rule: gw_dialog_x -> GwDialogXBinding. */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        // Splitting on underscores and capitalising each part turns card__row into CardRowBinding;
        // empty parts from doubled underscores are skipped.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name + "Binding";
    }

    private static Class<?> bindingOf(String layout) {
        try {
            // Returns null when no binding class was generated, and then only inflation is
            // checked.
            return Class.forName("com.example.luxsmart.databinding." + bindingName(layout));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

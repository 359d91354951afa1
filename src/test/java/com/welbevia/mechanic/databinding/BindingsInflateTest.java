/*
 * Loads every generated binding class found among the compiled classes and calls its static
 * inflate with a themed inflater, collecting each failure instead of stopping at the first. The
 * themed context lets layout attributes that point at the app theme resolve.
 */
package com.welbevia.mechanic.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbevia.mechanic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every binding class's inflate() binds on its layout: no missing or mistyped view. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingBindsOnItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        // The path is relative to the working directory; list() returns null if it is absent.
        for (String file : new File("target/classes/com/welbevia/mechanic/databinding").list()) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            try {
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(context), false);
            } catch (InvocationTargetException e) {
                // inflate's own exception arrives wrapped, so its cause is recorded; a binding
                // with no such inflate method still ends the test at once.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}

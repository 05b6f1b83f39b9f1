/*
 * Inflates every layout the generated data-binding mapper knows and checks that each of its public
 * views and included bindings is non-null. Failures are gathered into one list, so a single run
 * reports every broken layout. check recurses into included bindings and names each null field by
 * a dotted path, layout name then field names.
 */
package com.caldetec.wowcher.ui.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.DataBinderMapperImpl;
import com.caldetec.wowcher.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app's binder mapper knows inflates to its binding, with every public view of the binding set. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingLayoutInflatesWithAllViews() throws Exception {
        // The layouts inflate against a real activity with the app theme, so theme attributes
        // resolve as they would in the app.
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        context.setTheme(R.style.AppTheme);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // The mapper keys layouts as layout/<name>_0. Any layout whose key maps to a different
            // id is not a binding layout and is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            layouts++;
            try {
                // A new FrameLayout parent with attachToParent false gives the views proper layout
                // params without attaching them.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false);
                check(binding, layout.getName(), failures);
            } catch (RuntimeException | Error e) {
                failures.add(layout.getName() + ": " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
            }
        }
        // Requiring more than 100 layouts guards against the key filter matching none and the test
        // passing empty.
        assertTrue("no binding layouts", layouts > 100);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static void check(ViewDataBinding binding, String path, List<String> failures) throws IllegalAccessException {
        if (binding == null) {
            failures.add(path + ": no binding");
            return;
        }
        // Generated bindings split their fields between an abstract class and its Impl subclass,
        // so the walk climbs each class up to ViewDataBinding.
        for (Class<?> k = binding.getClass(); k != ViewDataBinding.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only public final instance fields are view or binding references. Other fields
                // hold binding state and are skipped.
                if (!Modifier.isPublic(m) || !Modifier.isFinal(m) || Modifier.isStatic(m)) {
                    continue;
                }
                Object v = f.get(binding);
                if (v instanceof ViewDataBinding) {
                    check((ViewDataBinding) v, path + "." + f.getName(), failures);
                } else if (v == null && (View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                    failures.add(path + "." + f.getName() + " is null");
                }
            }
        }
    }
}

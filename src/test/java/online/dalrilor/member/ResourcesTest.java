package online.dalrilor.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts behind every binding. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /** Each binding class in the build inflates its layout and finds every view it requires. */
  @Test
  public void everyBindingInflates() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    String pkg = "online.dalrilor.member.databinding";
    File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
    List<String> bad = new ArrayList<>();
    int n = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) continue;
      Class<?> c = Class.forName(pkg + "." + name.replace(".class", ""));
      n++;
      try {
        try {
          c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) { // <merge> layouts inflate into a parent
          Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
          m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
      } catch (InvocationTargetException e) {
        bad.add(c.getSimpleName() + ": " + e.getCause());
      }
    }
    assertTrue("found only " + n, n > 100);
    assertEquals(String.join("\n", bad), 0, bad.size());
  }
}

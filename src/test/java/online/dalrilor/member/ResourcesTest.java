package online.dalrilor.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R classes against the resources that aapt2 linked, and the layouts behind every binding. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private static final Class<?>[] COMMITTED = {
    online.dalrilor.member.R.class, androidx.recyclerview.R.class, androidx.lifecycle.runtime.R.class
  };

  /** Every committed name is in the linked apk (R.txt of aapt2) with the committed id. */
  @Test
  public void committedIdsAreTheLinkedIds() throws Exception {
    Map<String, Integer> linked = new HashMap<>();
    for (String line : Files.readAllLines(Paths.get("target", "robolectric", "R.txt"), StandardCharsets.UTF_8)) {
      String[] f = line.split(" ", 4); // int TYPE NAME 0x7f...
      if (f.length == 4 && f[0].equals("int") && !f[1].equals("styleable")) {
        linked.put(f[1] + "/" + f[2], (int) Long.parseLong(f[3].substring(2), 16));
      }
    }
    List<String> bad = new ArrayList<>();
    for (Class<?> r : COMMITTED) {
      for (Class<?> type : r.getDeclaredClasses()) {
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field f : type.getDeclaredFields()) {
          Integer id = linked.get(type.getSimpleName() + "/" + f.getName());
          if (id == null || id != f.getInt(null)) bad.add(r.getName() + " " + type.getSimpleName() + "/" + f.getName());
        }
      }
    }
    assertEquals(String.join("\n", bad), 0, bad.size());
  }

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

package online.dalrilor.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import online.dalrilor.member.databinding.ActLoginBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The committed R classes against the resources that aapt2 linked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until base/ is in the build
public class ResourcesTest {
  private static final Class<?>[] COMMITTED = {
    online.dalrilor.member.R.class, androidx.recyclerview.R.class, androidx.lifecycle.runtime.R.class
  };

  /** Every committed name that the linked apk holds has the committed id (R.txt of aapt2). */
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
    int checked = 0;
    for (Class<?> r : COMMITTED) {
      for (Class<?> type : r.getDeclaredClasses()) {
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field f : type.getDeclaredFields()) {
          Integer id = linked.get(type.getSimpleName() + "/" + f.getName());
          if (id == null || f.getType() != int.class) continue;
          checked++;
          if (id != f.getInt(null)) bad.add(r.getName() + " " + type.getSimpleName() + "/" + f.getName());
        }
      }
    }
    assertTrue("checked only " + checked, checked > 20);
    assertEquals(String.join("\n", bad), 0, bad.size());
  }

  @Test
  public void loginBindingInflatesActLogin() {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    ActLoginBinding binding = ActLoginBinding.inflate(inflater);
    assertEquals(R.id.et_phone, binding.etPhone.getId());
    assertEquals(R.id.tab_layout, binding.tabLayout.getId());
  }
}

package online.dalrilor.member;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import androidx.appcompat.view.ContextThemeWrapper;
import online.dalrilor.member.weight.VerticalSeekBar;
import online.dalrilor.member.weight.device_controller.LeftDeviceSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vertical seek bar of the device screens. */
@RunWith(RobolectricTestRunner.class)
public class WeightViewsTest {
  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void draggingTheBarReportsTheProgressFromTheBottom() {
    LeftDeviceSeekBar seekBar = new LeftDeviceSeekBar(context);
    int[] seen = {-1};
    seekBar.setOnSeekBarListener(progress -> seen[0] = progress);
    seekBar.setMax(10);
    VerticalSeekBar bar = seekBar.findViewById(R.id.seek_bar);
    bar.layout(0, 0, 20, 100);
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 90, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 30, 0));
    assertEquals(7, seen[0]);
    assertEquals(7, seekBar.getProgress());
    bar.setEnabled(false);
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
    assertEquals(7, seekBar.getProgress());
  }
}

package online.dalrilor.member;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager.widget.PagerAdapter;
import online.dalrilor.member.databinding.ActMineOrderBinding;
import online.dalrilor.member.weight.VerticalSeekBar;
import online.dalrilor.member.weight.device_controller.LeftDeviceSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tab strip over a ViewPager and the vertical seek bar of the device screens. */
@RunWith(RobolectricTestRunner.class)
public class WeightViewsTest {
  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void tabsAreThePageTitlesAndSwitchThePage() {
    ActMineOrderBinding b = ActMineOrderBinding.inflate(LayoutInflater.from(context));
    b.viewPager.setAdapter(new PagerAdapter() {
      @Override public int getCount() { return 3; }
      @Override public CharSequence getPageTitle(int position) { return "tab" + position; }
      @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
      @Override public Object instantiateItem(ViewGroup container, int position) {
        View v = new View(container.getContext());
        container.addView(v);
        return v;
      }
    });
    b.tabLayout.setViewPager(b.viewPager);
    ViewGroup tabs = (ViewGroup) b.tabLayout.getChildAt(0);
    assertEquals(3, tabs.getChildCount());
    assertEquals("tab1", ((TextView) tabs.getChildAt(1)).getText().toString());
    tabs.getChildAt(2).performClick();
    assertEquals(2, b.viewPager.getCurrentItem());
  }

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

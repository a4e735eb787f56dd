// Stands in for OpenImage (com.flyjingfish.openimagelib), which no registry here serves: show() opens the
// image list in a full-screen dialog, one swipeable page per url (loaded with Glide), starting at the
// clicked position with the clicked view's picture until the url loads; a tap closes it.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.enums.MediaType;

import java.util.ArrayList;
import java.util.List;

public final class OpenImage {

    private final Context context;
    private ImageView clickImageView;
    private final List<String> urls = new ArrayList<>();
    private int clickPosition;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public OpenImage setClickImageView(ImageView imageView) {
        clickImageView = imageView;
        return this;
    }

    /** The viewer's theme in the library; this dialog keeps a plain black look. */
    public OpenImage setOpenImageStyle(int openImageStyle) {
        return this;
    }

    /** How the clicked view crops, for the library's opening animation; this dialog has none. */
    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        return this;
    }

    public OpenImage setImageUrlList(List<String> imageUrlList, MediaType type) {
        urls.clear();
        urls.addAll(imageUrlList);
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                if (position == clickPosition && clickImageView != null) {
                    image.setImageDrawable(clickImageView.getDrawable());
                }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(context).load(urls.get(position)).placeholder(image.getDrawable()).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(clickPosition);
        dialog.setContentView(pager);
        dialog.show();
    }
}

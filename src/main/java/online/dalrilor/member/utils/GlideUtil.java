/*
 * Static helpers that load images through Glide, either asynchronously into an ImageView or
 * CustomTarget, or synchronously as a returned Bitmap. Every asynchronous loader first passes the
 * Context through isValidContext, so nothing is started for a null, finishing or destroyed
 * Activity. It also routes the URL through getUrl, so http and https addresses reach Glide as
 * AspirinGlideUrl. The synchronous getBitmapGlide variants skip both steps and hand the raw string
 * to Glide. They block the calling thread until the request ends and return null when it fails or
 * is interrupted.
 */
package online.dalrilor.member.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

import online.dalrilor.member.R;

public class GlideUtil {

    /**
     * 网络url包装为AspirinGlideUrl，其它原样返回
     */
    private static Object getUrl(String url) {
        // URLUtil.isNetworkUrl is true only for http and https addresses, so file paths, content
        // URIs and null or empty strings are passed to Glide unchanged.
        return URLUtil.isNetworkUrl(url)
                ? new AspirinGlideUrl(url)
                : url;
    }

    /**
     * Decodes at the image's own pixel size and shows the same fixed drawable both while loading
     * and after a failure.
     */
    public static void loadImageWithoutPlaceHolder(Context context, String url,
                                                   ImageView imageView) {
        // Returning here matters because Glide.with rejects a destroyed Activity with an
        // exception.
        if (!isValidContext(context)) {
            return;
        }
        Glide.with(context)
                .load(getUrl(url))
                .placeholder(R.drawable.glide_placeholder_size100_40)
                .error(R.drawable.glide_placeholder_size100_40)
                .override(Target.SIZE_ORIGINAL)
                .into(imageView);
    }

    /**
     * 加载特殊情况下的placeholder形状
     *
     * @param context   context
     * @param url       url
     * @param imageView view
     * @param width     宽
     * @param height    高
     */
    public static void loadImageForSpecial(Context context, String url, ImageView imageView,
                                           int width, int height) {
        if (!isValidContext(context)) {
            return;
        }
        // One drawable serves as both placeholder and error image, so a failed load leaves a white
        // width x height box in the view.
        Drawable drawable =
                getPlaceHolderDrawableWithSize(context, width, height);
        Glide.with(context)
                .load(getUrl(url))
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }

    /**
     * 加载图片并使用图片的原尺寸,注意：这个方法可能大图会导致OOM，谨慎使用
     *
     * @param context   context
     * @param url       url
     * @param imageView view
     */
    public static void loadImageTargetOriginalSize(Context context, String url,
                                                   ImageView imageView) {
        if (!isValidContext(context)) {
            return;
        }

        // No placeholder is set, so the view keeps its previous content until the image arrives or
        // the load fails.
        Glide.with(context)
                .load(getUrl(url))
                .override(Target.SIZE_ORIGINAL)
                .into(imageView);

    }

    public static void loadCircleImage(Context context, int imgId, ImageView imageView) {
        if (!isValidContext(context)) {
            return;
        }
        Glide.with(context)
                .load(imgId)
                .circleCrop()
                .into(imageView);

    }

    /**
     * circleCrop applies only to the loaded image; Glide does not transform the placeholder or
     * error drawable, so they appear in their own shape.
     */
    public static void loadCircleImage(Context context, String imgUrl, ImageView imageView, int placeHolderImgId) {
        if (!isValidContext(context)) {
            return;
        }
        Glide.with(context)
                .load(getUrl(imgUrl))
                .placeholder(placeHolderImgId)
                .error(placeHolderImgId)
                .circleCrop()
                .into(imageView);
    }


    /**
     * 如果需要实现一些特殊处理逻辑请令外起一个方法处理
     *
     * @param context   context
     * @param url       url
     * @param bitmapLoadReadyCallBack 回调函数
     */
    public static void loadImageOnResourceReady(Context context, String url,
                                                CustomTarget<Bitmap> bitmapLoadReadyCallBack) {
        if (!isValidContext(context)) {
            return;
        }
        // asBitmap makes Glide decode to a Bitmap and pass it to the target's onResourceReady; the
        // request follows the lifecycle of the Context given to Glide.with.
        Glide.with(context).asBitmap().load(getUrl(url))
                .into(bitmapLoadReadyCallBack);
    }

    public static boolean isGif(String url) {
        // The check is case-sensitive and looks only at the end of the string, so "a.GIF" and
        // "a.gif?x=1" both return false.
        return url != null && url.endsWith(".gif");
    }

    public interface BitmapLoadReadyCallBack {
        /**
         * Receives the loaded image as a File rather than a decoded Bitmap.
         */
        void onResourceReady(File resource);
    }

    /**
     * An Activity passes only while it is neither finishing nor destroyed; any other non-null
     * Context, such as the application context, always passes.
     */
    private static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * 同步获取bitmap
     *
     * @param context context
     * @param url     url
     * @return bitmap
     */
    public static Bitmap getBitmapGlide(Context context, String url) {
        Bitmap bitmap = null;
        try {
            // submit() with no size asks for the original dimensions, and get() waits for the
            // result; the url is not passed through getUrl here.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e1) {
            // After a failure or interruption, bitmap is still null, so callers must handle a null
            // return.
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 指定宽高获取bitmap
     *
     * @param context context
     * @param url     url
     * @param width   width
     * @param height  height
     * @return bitmap
     */
    public static Bitmap getBitmapGlide(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            // submit(width, height) gives Glide the target size in pixels, and the decoded Bitmap
            // is scaled down to fit it.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (ExecutionException | InterruptedException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取圆形Bitmap
     *
     * @param context context
     * @param url     url
     * @param width   width
     * @param height  height
     * @return bitmap
     */
    public static Bitmap getBitmapCircleGlide(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            // circleCrop fits the image into width x height and makes the area outside the circle
            // transparent.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .circleCrop()
                    .submit(width, height)
                    .get();
        } catch (ExecutionException | InterruptedException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取应用了 transformations 的Bitmap
     *
     * @param context         context
     * @param url             url
     * @param width           width
     * @param height          height
     * @param transformations transformations
     * @return bitmap
     */
    public static Bitmap getBitmapGlide(Context context, String url, int width, int height, Transformation<Bitmap>... transformations) {
        Bitmap bitmap = null;
        try {
            // The transformations are applied in the order passed, after decoding and before the
            // result is returned.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .transform(transformations)
                    .submit(width, height)
                    .get();
        } catch (ExecutionException | InterruptedException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    public static void loadGifImageView(Context context, int gifId, ImageView imageView) {
        if (!isValidContext(context)) {
            return;
        }
        // asGif requires the resource to decode as an animated GIF; anything else ends in a failed
        // load.
        Glide.with(context)
                .asGif()
                .load(gifId)
                .into(imageView);
    }

    /**
     * 根据size添加占位drawable
     *
     * @param context context
     * @param width   width
     * @param height  height
     * @return drawable
     */
    private static Drawable getPlaceHolderDrawableWithSize(Context context, int width, int height) {
        // Builds the white, square-cornered box used by loadImageForSpecial; the public overload
        // below differs by taking a color and rounding the corners.
        int color = ContextCompat.getColor(context, R.color.white);
        GradientDrawable placeHolderDrawable = new GradientDrawable();
        placeHolderDrawable.setColor(color);
        placeHolderDrawable.setShape(GradientDrawable.RECTANGLE);
        // setSize sets the drawable's intrinsic size in pixels, so a wrap_content view shows, for
        // example, a 100 x 40 box while loading.
        placeHolderDrawable.setSize(width, height);
        return placeHolderDrawable;
    }

    public static Drawable getPlaceHolderDrawableWithSize(Context context, int colorId, int width, int height) {
        int color = ContextCompat.getColor(context, colorId);
        GradientDrawable placeHolderDrawable = new GradientDrawable();
        placeHolderDrawable.setColor(color);
        placeHolderDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 10 pixels regardless of screen density.
        placeHolderDrawable.setCornerRadius(10f);
        placeHolderDrawable.setSize(width, height);
        return placeHolderDrawable;
    }

}

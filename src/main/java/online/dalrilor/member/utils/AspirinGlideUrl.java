package online.dalrilor.member.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 缓存key去掉url的参数（签名、时间戳等），同一张图片只缓存一份
 */
public class AspirinGlideUrl extends GlideUrl {
    private final String mUrl;

    public AspirinGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int index = mUrl.indexOf('?');
        return index == -1 ? mUrl : mUrl.substring(0, index);
    }
}

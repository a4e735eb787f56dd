/*
 * Colors the first case-sensitive match of a keyword red inside a text and shows the result in a
 * TextView.
 */
package online.dalrilor.member.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 将articalString中首次出现的value标红后设置到textView
     */
    public static void stringInterceptionChangeRed(TextView textView, String value, String articalString) {
        // Null, empty or whitespace-only keywords leave the TextView untouched.
        if (value == null || value.trim().length() == 0) {
            //空的关键字
            return;
        }
        // When there is no match, the TextView keeps its previous text; a null articalString
        // throws here.
        if (!articalString.contains(value)) {
            //在文章文本中找不到相匹配的
            return;
        }
        //拿到搜索关键字的坐标
        int start = articalString.indexOf(value);
        // Example: in "apple pie" with value "pie", start is 6 and end is 9.
        int end = start + value.length();
        //验证是否真的截取到了目标文字串
        if (end == 0 || start == -1) {
            return;
        }
        //得到标题名字构建
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(articalString);
        //把需要标红的字段用色块标红
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E30000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}

/*
 * Turns emoji codes in text into inline pictures. getEmojiMap builds a table from code to asset
 * path once, from the type-0 emoji templates, and reuses it. getSmiledText finds every bracketed
 * code and looks it up in that table. For each code it knows, it decodes the asset and attaches an
 * ImageSpan over the code's characters.
 */
package com.veldazo.juma001.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.veldazo.juma001.bean.template.Emoji;
import com.veldazo.juma001.bean.template.EmojiTemplate;
import com.veldazo.juma001.bean.template.TemplateManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字转换：文字里的表情码（如 [微笑]）显示成表情图片。
 * 表情码来自文字表情模板（TemplateManager 类型 0），图片在 assets 的 emoji/<表情组名>/ 下。
 */
public class EmojiUtils {

    /**
     * Matches one pair of square brackets with at least one non-bracket character inside, so
     * "[[微笑]" matches only "[微笑]".
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /** 表情码 -> assets 里的图片路径 */
    private static Map<String, String> emojiMap = new HashMap<>();

    private static Map<String, String> getEmojiMap() {
        // An empty map means the table is not built yet. If the templates come back null or empty,
        // the map stays empty and the lookup is repeated on the next call.
        if (emojiMap.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            List<EmojiTemplate> templates = TemplateManager.getInstance().getEmojiTemplate(0);
            if (templates != null) {
                for (EmojiTemplate template : templates) {
                    for (Emoji emoji : template.getEmoji()) {
                        // A name that appears in two templates keeps the path from the later one,
                        // since put overwrites.
                        map.put(emoji.getName(), "emoji/" + template.getName() + "/" + emoji.getImage());
                    }
                }
            }
            emojiMap = map;
        }
        return emojiMap;
    }

    public static boolean containsKey(String key) {
        return getEmojiMap().containsKey(key);
    }

    /**
     * 把文字中认得的表情码换成与文字行高一样大的表情图片；认不得的码和其它文字原样保留，
     * 传入文字已有的样式也保留。
     */
    public static Spannable getSmiledText(Context context, CharSequence text, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Map<String, String> map = getEmojiMap();
        // A line height that is not positive falls back to the text size.
        int size = textView.getLineHeight();
        if (size <= 0) {
            size = (int) textView.getTextSize();
        }
        // Spans do not change the characters, so offsets from the matcher over this string copy
        // stay valid for the builder.
        Matcher matcher = EMOJI_PATTERN.matcher(builder.toString());
        while (matcher.find()) {
            String path = map.get(matcher.group());
            if (path == null) {
                continue;
            }
            // Each match decodes its bitmap afresh; nothing is cached between matches or between
            // calls.
            Bitmap bitmap = readAssetBitmap(context, path);
            if (bitmap == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static Bitmap readAssetBitmap(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

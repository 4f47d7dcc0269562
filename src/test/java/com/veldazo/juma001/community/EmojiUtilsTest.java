/*
 * Checks EmojiUtils under Robolectric's Android classes. getSmiledText must return a Spannable
 * whose characters match its input. It puts an ImageSpan over each bracketed code that containsKey
 * knows and leaves unknown codes as plain text. The picture is sized to the given TextView's line
 * height, and spans already on the input are not disturbed.
 */
package com.veldazo.juma001.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.utils.EmojiUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiUtilsTest {

    /**
     * Runs once, before either test in this class.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    /**
     * A field initializer, so each test instance takes the Robolectric application as its Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownCodesBecomePicturesAndTheRestStaysText() {
        TextView textView = new TextView(context);
        // The input mixes a known code, an unknown bracketed code, a plain character and a second
        // known code.
        Spannable text = EmojiUtils.getSmiledText(context, "好[微笑][没有这个]x[蛋糕]", textView);

        assertEquals("好[微笑][没有这个]x[蛋糕]", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // Offsets are traced over the string: 好 is at 0, so [微笑] covers 1 to 5. [没有这个] takes 5 to
        // 11, x is at 11, and [蛋糕] starts at 12.
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(12, text.getSpanStart(spans[1]));
        // The drawable's bounds are as wide as one line of the TextView passed in, so the picture
        // scales with that view's text size.
        assertEquals(textView.getLineHeight(), spans[1].getDrawable().getBounds().width());

        assertTrue(EmojiUtils.containsKey("[微笑]"));
        assertFalse(EmojiUtils.containsKey("[没有这个]"));
        // containsKey matches the whole bracketed code only; the bare name without brackets is not
        // a key.
        assertFalse(EmojiUtils.containsKey("微笑"));
    }

    @Test
    public void stylesAlreadyOnTheTextAreKept() {
        SpannableStringBuilder builder = new SpannableStringBuilder("小明:@小红 [大笑]");
        ClickableSpan name = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        // The span covers the first seven characters, 小明:@小红 and the space after them; [大笑] then
        // sits at 7 to 11.
        builder.setSpan(name, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable text = EmojiUtils.getSmiledText(context, builder, new TextView(context));

        ClickableSpan[] kept = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, kept.length);
        // The clickable span still ends at 7, so the image span added right after it neither moved
        // nor cut it.
        assertEquals(7, text.getSpanEnd(kept[0]));
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }
}

/*
 * Checks that the generated R class agrees with the resources loaded under Robolectric. Every id
 * in each nested class must resolve back to its own type and name, and sample strings, plurals,
 * colors, dimensions, a drawable, a layout and two styleables must return the expected values. All
 * tests read through the one application Context and share no mutable state, so their order does
 * not matter.
 */
package com.huawei.hms.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final Resources res = context.getResources();

    @Test
    public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are skipped because they hold int arrays and attribute indexes
            // rather than resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                // The fields are static, so a null receiver is used to read them.
                int id = field.getInt(null);
                // For example, R.string.hiad_dialog_ok must come back as "string/hiad_dialog_ok".
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                count++;
            }
        }
        // This is the total over every non-styleable class, so adding or removing any resource
        // breaks this test.
        assertEquals(256, count);
    }

    @Test
    public void textsAndPlurals() {
        assertEquals("OK", res.getString(R.string.hiad_dialog_ok));
        // The quantity chooses the plural form and the last argument fills the number in the text:
        // 1 picks the singular, 5 the plural.
        assertEquals("Reward in 1 second", res.getQuantityString(R.plurals.hiad_reward_countdown, 1, 1));
        assertEquals("Reward in 5 seconds", res.getQuantityString(R.plurals.hiad_reward_countdown, 5, 5));
    }

    @Test
    public void colorsDimensAndDrawables() {
        assertEquals(0x1A000000, res.getColor(R.color.hiad_10_percent_black, null));
        float density = res.getDisplayMetrics().density;
        // getDimension returns pixels, so 12dp at density 2.0 is expected as 24.0, within 0.01.
        assertEquals(12 * density, res.getDimension(R.dimen.hiad_12_dp), 0.01f);
        assertNotNull(res.getDrawable(R.drawable.hiad_choices_whythisad_x, null));
    }

    @Test
    public void videoLayoutInflatesToTextureView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hiad_view_video, null);
        // The layout's root must be the TextureView itself, with no wrapper.
        assertTrue(view instanceof TextureView);
        assertEquals(R.id.hiad_id_video_texture_view, view.getId());
    }

    @Test
    public void styleablesReadAttributes() {
        AttributeSet banner = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hiad_adId, "ad-1")
                .addAttribute(R.attr.hiad_bannerSize, "320x50")
                .build();
        TypedArray a = context.obtainStyledAttributes(banner, R.styleable.PPSBannerView);
        assertEquals("ad-1", a.getString(R.styleable.PPSBannerView_hiad_adId));
        assertEquals("320x50", a.getString(R.styleable.PPSBannerView_hiad_bannerSize));
        // The recycled array must not be read again.
        a.recycle();
        AttributeSet corner = Robolectric.buildAttributeSet().addAttribute(R.attr.hiad_roundCorner, "8dp").build();
        TypedArray b = context.obtainStyledAttributes(corner, R.styleable.PPSRoundCornerLayout);
        float density = res.getDisplayMetrics().density;
        // "8dp" is parsed into 8 times density in pixels; the 0 default is used only if the
        // attribute is missing.
        assertEquals(8 * density, b.getDimension(R.styleable.PPSRoundCornerLayout_hiad_roundCorner, 0), 0.01f);
        b.recycle();
    }
}

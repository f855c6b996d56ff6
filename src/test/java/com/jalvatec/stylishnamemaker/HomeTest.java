/*
 * Robolectric test of the home screen. It checks that the banner is laid out, that both storage
 * permissions are requested at start in read-then-write order, that each category button starts
 * DrawActivity with its category index, and that My work starts My_Texts.
 */
package com.jalvatec.stylishnamemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeButtonsOpenTheEditorAndMyWork() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        assertNotNull(main.findViewById(R.id.banner));
        // assertArrayEquals also checks the order of the two permissions.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        // Each button's index in this array is the C_ID it must send.
        int[] buttons = {R.id.braclet, R.id.cake_btn, R.id.doll_btn, R.id.heart};
        for (int category = 0; category < buttons.length; category++) {
            main.findViewById(buttons[category]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 tells a missing extra apart from category 0.
            assertEquals(category, intent.getIntExtra("C_ID", -1));
        }
        main.findViewById(R.id.my_work).performClick();
        assertEquals(My_Texts.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

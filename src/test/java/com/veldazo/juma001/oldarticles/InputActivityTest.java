/*
 * Checks the text-entry screen. Confirming an empty field shows the empty-field hint and keeps the
 * screen open. Confirming with text finishes the screen and returns the text under result_content.
 */
package com.veldazo.juma001.oldarticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.veldazo.juma001.R;
import com.veldazo.juma001.TestServer;
import com.veldazo.juma001.activity.InputActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The text entry the comment and reply screens open. */
@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.startClass();
    }

    @Test
    public void returnsTheTextUnderItsTypesCodeAndRefusesAnEmptyOne() {
        // result_type "2" is the type under test; the screen must answer it with result code 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class).putExtra("result_type", "2");
        InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        // Confirming with the field still empty must be refused.
        input.findViewById(R.id.modify_confirm).performClick();
        assertEquals(input.getString(R.string.hint_null_edit), ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can type.
        assertFalse(input.isFinishing());

        ((EditText) input.findViewById(R.id.modify_edit)).setText("算我一个");
        input.findViewById(R.id.modify_confirm).performClick();
        assertTrue(input.isFinishing());
        // Type "2" comes back as result code 4, with the typed text in result_content.
        assertEquals(4, shadowOf(input).getResultCode());
        assertEquals("算我一个", shadowOf(input).getResultIntent().getStringExtra("result_content"));
    }
}

/*
 * Robolectric tests that reach the editor (DrawActivity) through the home screen's category
 * buttons and check what ends up on the canvas: backgrounds, added texts, undo, touch gestures,
 * fonts, colours, saving and the confirmation on back. The helpers talk to dialogs through
 * Robolectric's record of the latest dialog, so each one must be called right after the click that
 * shows its dialog. Texts are added through the real input dialog, and results are read back from
 * the canvas's children.
 */
package com.jalvatec.stylishnamemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode gives bitmaps real pixels and measures text with real fonts, which the
 * pixel and text-width checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /** Opens the editor as the home screen's button does. */
    private DrawActivity open(int homeButton) {
        // setupActivity runs MainActivity through create, start and resume, so its buttons already
        // have their listeners.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(homeButton).performClick();
        // Robolectric records the started intent instead of launching it. Building DrawActivity
        // from that intent gives the editor the same extras, such as C_ID, that it gets on a
        // device.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
    }

    private static ViewGroup canvas(DrawActivity editor) {
        return (ViewGroup) editor.findViewById(R.id.draw_layout);
    }

    private static TextView addText(DrawActivity editor, String text) {
        editor.findViewById(R.id.add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(text);
        dialog.findViewById(R.id.set_text).performClick();
        // Runs any work the click posted to the main thread, so the dialog and the canvas are
        // settled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Returns the canvas's first child, which is the text just added only when the canvas was
        // empty before.
        return (TextView) canvas(editor).getChildAt(0);
    }

    private static void clickItem(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(listId);
        // No item view is passed, and the position also serves as the id.
        list.performItemClick(null, position, position);
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x, y pair per pointer: four floats give two pointers.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indexes, so getX(1) reads the second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, buttons, device, edge flags, source and flags are zero and both
        // precisions are one. dispatchTouchEvent hands the event to any touch listener set on the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void backgroundOfTheCategoryLandsOnTheCanvas() {
        // The cake button sends category 1, so the grid should show row 1 of BACKGROUNDS.
        DrawActivity editor = open(R.id.cake_btn);
        editor.findViewById(R.id.backgrounds).performClick();
        AdapterView<?> grid = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.background_holder);
        assertEquals(Constants.BACKGROUNDS[1].length, grid.getAdapter().getCount());
        clickItem(R.id.background_holder, 2);
        // The two bitmaps are compared only by their top-left pixel.
        int expected = ((BitmapDrawable) editor.getResources().getDrawable(Constants.BACKGROUNDS[1][2])).getBitmap().getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) canvas(editor).getBackground()).getBitmap().getPixel(0, 0));
        // Picking a background also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addedTextLandsOnTheCanvas() {
        DrawActivity editor = open(R.id.heart);
        TextView text = addText(editor, "Anna");
        assertEquals(1, canvas(editor).getChildCount());
        assertEquals("Anna", text.getText().toString());
        // The expected size is 40 sp in pixels: 40 × scaledDensity, so 40 px at a scaledDensity of
        // 1.0.
        assertEquals(40f * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        assertEquals(editor.getResources().getColor(R.color.t_color), text.getCurrentTextColor());
    }

    @Test
    public void undoRemovesTheNewestTextAndNothingOnAnEmptyCanvas() {
        DrawActivity editor = open(R.id.braclet);
        // Undo on an empty canvas must leave it empty and must not throw.
        editor.findViewById(R.id.undo).performClick();
        assertEquals(0, canvas(editor).getChildCount());
        TextView first = addText(editor, "first");
        addText(editor, "second");
        editor.findViewById(R.id.undo).performClick();
        assertEquals(1, canvas(editor).getChildCount());
        // Undo removed the last child added, so only the first text is left.
        assertEquals(first, canvas(editor).getChildAt(0));
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndTurn() {
        TextView text = addText(open(R.id.doll_btn), "Anna");
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_MOVE, 60, 30);
        touch(text, MotionEvent.ACTION_UP, 60, 30);
        // Down at (10,10) and a move to (60,30) shift the text by (50,20). The up event only ends
        // the drag.
        assertEquals(50f, text.getTranslationX(), 0.01f);
        assertEquals(20f, text.getTranslationY(), 0.01f);

        touch(text, MotionEvent.ACTION_DOWN, 0, 0);
        // The pointer index 1 goes into the action's index bits, so the second finger is the one
        // coming down.
        touch(text, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0);
        // The listener maps both fingers through the same translation, so their difference is
        // unchanged. The spacing grows from 10 to 20, which doubles the scale, and the angle goes
        // from 0° to 90°.
        touch(text, MotionEvent.ACTION_MOVE, 0, 0, 0, 20);
        assertEquals(2f, text.getScaleX(), 0.01f);
        assertEquals(2f, text.getScaleY(), 0.01f);
        assertEquals(90f, text.getRotation(), 0.01f);
        // A two-finger move changes scale and rotation but leaves the drag's translation as it
        // was.
        assertEquals(50f, text.getTranslationX(), 0.01f);
    }

    @Test
    public void fontRowSetsItsFontOnEveryText() {
        DrawActivity editor = open(R.id.heart);
        TextView[] texts = {addText(editor, "iiii"), addText(editor, "iiii")};
        editor.findViewById(R.id.font_style).performClick();
        // Row 2 is expected to apply FONTS[2].
        clickItem(R.id.font_listview, 2);
        Paint mono = new Paint();
        // Typefaces can't be compared directly, so the width of "iiii" in the expected font at the
        // same size stands in for the font.
        mono.setTextSize(texts[0].getTextSize());
        mono.setTypeface(Typeface.createFromAsset(editor.getAssets(), Constants.FONTS[2]));
        for (TextView text : texts) {
            assertEquals(mono.measureText("iiii"), text.getPaint().measureText("iiii"), 0.01f);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedColourReachesEveryText() {
        DrawActivity editor = open(R.id.heart);
        TextView[] texts = {addText(editor, "one"), addText(editor, "two")};
        editor.findViewById(R.id.text_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(Color.RED);
        for (TextView text : texts) {
            assertEquals(Color.RED, text.getCurrentTextColor());
        }
        dialog.findViewById(R.id.set).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesThePictureIntoTheFolder() throws InterruptedException {
        DrawActivity editor = open(R.id.cake_btn);
        addText(editor, "Anna");
        // This is the same folder that My work lists.
        File folder = new File(Environment.getExternalStorageDirectory(), "MY NAME STYLES");
        assertEquals("Logo Saved Successfully", save(editor));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved picture is expected to be as wide as the canvas on screen.
        assertEquals(canvas(editor).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        // After the save, the first broadcast must ask the media scanner to scan the saved file's
        // path.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        DrawActivity editor = open(R.id.heart);
        addText(editor, "Anna");
        // A plain file already holds the folder's name, so the folder can't be created and the
        // write fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MY NAME STYLES").createNewFile());
        assertEquals("Logo Not Saved", save(editor));
        // A failed save sends no scan request.
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** Taps save and waits for the background task's toast. */
    private static String save(DrawActivity editor) throws InterruptedException {
        // The toast count before the tap shows when a new toast has appeared.
        int toasts = ShadowToast.shownToastCount();
        editor.findViewById(R.id.save).performClick();
        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper each time so the
        // result that the background task posts can show its toast.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no new toast appeared in time, this returns an earlier toast's text, or null, and the
        // caller's check fails.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backAsksAndYesLeaves() {
        DrawActivity editor = open(R.id.braclet);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must close only the dialog and leave the editor open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // The positive button must finish the editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}

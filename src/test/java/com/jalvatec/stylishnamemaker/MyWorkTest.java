/*
 * Robolectric tests of My work and the share screen, run against real PNG files. Before each test,
 * savePictures writes two single-colour pictures into the folder the app lists. Its listing order,
 * kept in pictures, is taken as the order that both the grid and the pager must follow.
 * openSecondPicture goes home, then to My work, checks every thumbnail, clicks position 1 and
 * returns the intent that click started; two tests build on it. The empty-folder test deletes the
 * files and the folder before opening My work.
 */
package com.jalvatec.stylishnamemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode makes compress and decode produce real pixels, so colours can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkTest {
    /**
     * Index i is the picture expected at grid and pager position i.
     */
    private File[] pictures;

    /** Two saved pictures of 800 x 800, each in its own colour. */
    @Before
    public void savePictures() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "MY NAME STYLES");
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            Bitmap picture = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[i]);
            // The stream is closed before any test reads the file, so each PNG is complete.
            try (FileOutputStream out = new FileOutputStream(new File(folder, i + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // listFiles order need not follow file names, so tests compare against this array and not
        // against colours.
        pictures = folder.listFiles();
    }

    private static int colourOf(File picture) {
        // Each picture is a single colour, so its top-left pixel identifies it.
        return BitmapFactory.decodeFile(picture.getPath()).getPixel(0, 0);
    }

    /** Opens My work from the home screen, and the picture at 1 from there. */
    private Intent openSecondPicture() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.my_work).performClick();
        My_Texts myWork = Robolectric.buildActivity(My_Texts.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) myWork.findViewById(R.id.my_texts_grid);
        // Every picture must have a laid-out tile in the grid.
        assertEquals(pictures.length, grid.getChildCount());
        for (int i = 0; i < pictures.length; i++) {
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
            // Thumbnails must be decoded smaller than the 800-pixel originals, but in the same
            // colour.
            assertTrue(thumbnail.getWidth() < 800);
            assertEquals(colourOf(pictures[i]), thumbnail.getPixel(0, 0));
        }
        // Clicks position 1 with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        return shadowOf(myWork).getNextStartedActivity();
    }

    @Test
    public void myWorkListsThePicturesAndOpensTheClickedOne() {
        Intent intent = openSecondPicture();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("IMG_ID", -1));
    }

    @Test
    public void myWorkBeforeAnySaveIsEmpty() {
        // Deleting the files first lets the folder itself be deleted, so the listing is null.
        for (File picture : pictures) picture.delete();
        pictures[0].getParentFile().delete();
        // My work is opened directly, without going through the home screen.
        My_Texts myWork = Robolectric.setupActivity(My_Texts.class);
        assertEquals(0, ((GridView) myWork.findViewById(R.id.my_texts_grid)).getCount());
    }

    @Test
    public void shareSendsThePictureOnShow() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, openSecondPicture()).setup().get();
        ViewPager pager = (ViewPager) share.findViewById(R.id.viewPager);
        // The pager must open at the IMG_ID it was sent.
        assertEquals(1, pager.getCurrentItem());
        ImageView shown = null;
        // The pager also keeps neighbouring pages as children. The page on screen is the one whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) shown = (ImageView) page;
        }
        // The shown page's colour must match pictures[1], so the pager and the grid agree on
        // order.
        assertEquals(colourOf(pictures[1]), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
        share.findViewById(R.id.bottomButtons).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared as a content URI from the app's provider, with the file name as
        // its last segment, not as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.jalvatec.stylishnamemaker.provider", uri.getAuthority());
        assertEquals(pictures[1].getName(), uri.getLastPathSegment());
    }
}

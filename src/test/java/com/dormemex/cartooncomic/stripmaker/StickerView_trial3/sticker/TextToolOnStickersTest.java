/*
 * Wires a StickerHolderView to a font adapter and a colour adapter through a ChangeTextColorNew
 * whose callbacks act on the holder's current sticker. Two image stickers are added, the first is
 * selected again, and one row of each adapter is clicked. The selection callbacks, the text
 * colours and the typeface field read by reflection then show that only the selected sticker
 * changed. The test also checks that the font list draws its ComicNeue-Bold row in that font, and
 * that drawing the selected sticker completes.
 */
package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The text tool applied to the selected sticker of a StickerHolderView, as the editors wire it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolOnStickersTest {

    @Test
    public void fontAndColourGoToTheSelectedStickerOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerHolderView holder = new StickerHolderView(activity);
        activity.setContentView(holder);
        List<String> selected = new ArrayList<>();
        // Records every selection callback in order, so the whole sequence can be compared later.
        holder.setTextStickerSelectionCallback(new StickerHolderView.OnStickerSelectionCallback() {
            public void onTextStickerSelected(TextStickerConfig c, boolean isNew) { selected.add("text"); }
            public void onImageStickerSelected(ImageStickerConfig c, boolean isNew) { selected.add("image " + c.getStickerId()); }
            public void onNoneStickerSelected() { selected.add("none"); }
        });
        // Colour and font go to whichever sticker is current at click time; gradient and texture
        // do nothing here.
        ChangeTextColorNew editor = new ChangeTextColorNew() {
            public void changeColorEffect(int color, int position) { holder.setColorInCurrentStickerText(color); }
            public void changeFont(int position) { holder.currentStickerView.setFontFamily(NewFontAdapter.typeFaceArrayLst.get(position)); }
            public void changeFontGradient(String start, String end, int position) { }
            public void changeTexture(Integer resId, int position) { }
        };
        // The third argument comes back as getStickerId in the selection callback: bubblespeech_1
        // for this sticker, and -1 for the picture below, which brings a 40×40 bitmap instead.
        holder.addStickerView(new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, R.drawable.bubblespeech_1, null), new Rect(15, 20, 287, 144));
        StickerView bubble = holder.currentStickerView;
        holder.addStickerView(new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, -1,
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), new Rect(0, 0, 40, 40));
        StickerView picture = holder.currentStickerView;
        holder.setCurrentEdit(bubble, false);
        // Each add selects the new sticker and reports it, and setCurrentEdit reports the bubble
        // again: three entries, none of them "none" or "text".
        assertEquals(List.of("image " + R.drawable.bubblespeech_1, "image -1", "image " + R.drawable.bubblespeech_1), selected);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NewFontAdapter fonts = new NewFontAdapter(activity);
        fonts.setClickListener(editor);
        list.setAdapter(fonts);
        // The raw ints carry no mode bits, so they are UNSPECIFIED measure specs; measuring and
        // laying out creates the row holders, and without it findViewHolderForAdapterPosition
        // returns null.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        // The click on row 2 must reach editor.changeFont through the adapter's listener, as the
        // typeface assertion below expects.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // each row is drawn in the font it names (ComicNeue-Bold is one of the two bold copies)
        Paint named = new Paint();
        named.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/ComicNeue-Bold.ttf"));
        Paint drawn = new Paint();
        // Binds every row into a fresh holder and keeps the typeface of the row labelled
        // ComicNeue-Bold; if no row has that label, drawn keeps the default typeface.
        for (int i = 0; i < fonts.getItemCount(); i++) {
            NewFontAdapter.ViewHolder row = fonts.createViewHolder(list, 0);
            fonts.bindViewHolder(row, i);
            if (row.fontname.getText().toString().equals("ComicNeue-Bold")) drawn.setTypeface(row.fontname.getTypeface());
        }
        // Equal widths for the same string, within 0.01, are taken to mean the same font.
        assertEquals(named.measureText("ComicNeue-Bold"), drawn.measureText("ComicNeue-Bold"), 0.01f);
        // A single colour, "#FF0000", which parses to Color.RED's value 0xFFFF0000.
        New_Color_Adapter colours = new New_Color_Adapter(activity, new String[]{"#FF0000"}, null, null);
        colours.setClickListener(editor);
        list.setAdapter(colours);
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Field typeface = StickerView.class.getDeclaredField("typeface");
        typeface.setAccessible(true);
        assertEquals(Color.RED, bubble.getTextColor());
        assertSame(NewFontAdapter.typeFaceArrayLst.get(2), typeface.get(bubble));
        // The picture keeps black text and a different typeface object, so neither edit reached
        // it.
        assertEquals(Color.BLACK, picture.getTextColor());
        assertNotSame(NewFontAdapter.typeFaceArrayLst.get(2), typeface.get(picture));

        // the selected bubble drawn with its border on a page of its own: each restore has its save
        shadowOf(Looper.getMainLooper()).idle();
        // There is no assertion here: the test passes if draw returns without throwing.
        bubble.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }
}

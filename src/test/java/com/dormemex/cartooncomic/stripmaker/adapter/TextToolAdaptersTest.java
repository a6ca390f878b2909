/*
 * Checks the text tool's three adapters by clicking their rows and recording what each reports.
 * Each test hands an adapter to row(), which mounts it in a RecyclerView inside a bare Robolectric
 * activity and forces a layout so view holders exist. It then clicks a holder and compares the
 * recorded calls with the exact sequence expected, in order. The font test also checks that the
 * reported position matches the typeface the row is drawn in.
 */
package com.dormemex.cartooncomic.stripmaker.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text tool's lists, wired to a ChangeTextColorNew host as the editors wire them. */
@RunWith(RobolectricTestRunner.class)
public class TextToolAdaptersTest {
    private Activity activity;
    private RecyclerView recycler;
    /**
     * Every host or listener call appends one string, so a single list comparison checks both
     * which callbacks fired and their order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Formats each callback's arguments into the recorded string: colours as hex, the two gradient
     * ends run together, and textures as the resource id.
     */
    private final ChangeTextColorNew host = new ChangeTextColorNew() {
        public void changeColorEffect(int color, int position) { calls.add("color " + Integer.toHexString(color) + " " + position); }
        public void changeFont(int position) { calls.add("font " + position); }
        public void changeFontGradient(String start, String end, int position) { calls.add("gradient " + start + end + " " + position); }
        public void changeTexture(Integer resId, int position) { calls.add("texture " + resId + " " + position); }
    };

    @Before
    public void setUp() {
        // A plain activity is enough; the adapters need only a context and a parent list.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
    }

    /**
     * Setting the adapter and then measuring and laying out at 1000x3000 binds rows down to the
     * position asked for. Without the layout pass, findViewHolderForAdapterPosition returns null.
     */
    private RecyclerView.ViewHolder row(RecyclerView.Adapter<?> adapter, int position) {
        recycler.setAdapter(adapter);
        recycler.measure(1000, 3000);
        recycler.layout(0, 0, 1000, 3000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void fontRowReportsTheTypefaceItShows() {
        // The font list is built from the activity alone; the click goes to the host set next.
        NewFontAdapter fonts = new NewFontAdapter(activity);
        fonts.setClickListener(host);
        RecyclerView.ViewHolder holder = row(fonts, 3);
        holder.itemView.performClick();
        assertEquals(Arrays.asList("font 3"), calls);
        // The editors apply typeFaceArrayLst.get(position), the typeface the row is drawn in.
        assertSame(((TextView) holder.itemView.findViewById(R.id.fontname)).getTypeface(),
                NewFontAdapter.typeFaceArrayLst.get(3));
    }

    @Test
    public void colourGradientAndTextureRowsReportTheirValue() {
        // Each adapter gets one non-null source, with null for the other two: colours here, then
        // gradients, then textures.
        New_Color_Adapter colours = new New_Color_Adapter(activity, new String[]{"#FF0000", "#00FF00"}, null, null);
        colours.setClickListener(host);
        // Row 1 is #00FF00, which is reported as Color.GREEN, ff00ff00 in hex.
        row(colours, 1).itemView.performClick();
        New_Color_Adapter gradients = new New_Color_Adapter(activity, null,
                Arrays.asList(new Pair<>("#000000", "#FFFFFF")), null);
        gradients.setClickListener(host);
        row(gradients, 0).itemView.performClick();
        New_Color_Adapter textures = new New_Color_Adapter(activity, null, null, Arrays.asList(R.drawable.black));
        textures.setClickListener(host);
        row(textures, 0).itemView.performClick();
        assertEquals(Arrays.asList("color " + Integer.toHexString(Color.GREEN) + " 1",
                "gradient #000000#FFFFFF 0", "texture " + R.drawable.black + " 0"), calls);
    }

    @Test
    public void toolBarReportsTheTappedToolAndMarksIt() {
        List<TextItemModel> tools = Arrays.asList(
                new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"),
                new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        // The listener receives the tapped position and the tool's name.
        TextItemLayoutAdapter bar = new TextItemLayoutAdapter(activity, tools, (position, name) -> calls.add(name + " " + position));
        row(bar, 1).itemView.performClick();
        // Lays the list out again so any rebinding the tap requested is applied before the icon is
        // read.
        recycler.measure(1000, 3000);
        recycler.layout(0, 0, 1000, 3000);
        assertEquals(Arrays.asList("Fonts 1"), calls);
        // The tapped row must now show its selected icon resource instead of its plain one.
        assertEquals(R.drawable.selectedfonticon, org.robolectric.Shadows.shadowOf(((android.widget.ImageView)
                recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }
}

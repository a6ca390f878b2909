/*
 * Checks AIComicCreatorActivity against the local content server started in setUp. When the static
 * Splash_Activity.GetAiComicCartoonList starts empty, the activity fetches it in the served order,
 * and when it is already filled, nothing is fetched. A tap on a layout opens the story editor with
 * that layout's panel count and template. The static list is cleared before and after each test,
 * because whether it is empty decides whether a fetch happens.
 */
package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AiFrameComicNewAdapter;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AIComicCreatorActivityTest {

    @Before
    public void licensed() {
        // Started before any activity is built, so the fetch made on create has a server to answer
        // it.
        ContentServer.start();
        SignatureVerifier.verified = true;
        Splash_Activity.GetAiComicCartoonList.clear();
    }

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        Splash_Activity.GetAiComicCartoonList.clear();
    }

    @Test
    public void listsTheStandInsGirlsAndBoysAndATapOpensTheEditorWithThatLayout() {
        AIComicCreatorActivity creator = Robolectric.buildActivity(AIComicCreatorActivity.class).setup().get();
        // The list fills after the activity is set up, so the test polls until it is non-empty.
        Waits.waitFor(() -> !Splash_Activity.GetAiComicCartoonList.isEmpty(), 150);
        List<String> read = new ArrayList<>();
        for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiComicCartoonList) {
            // One line per item (category, id, prompt and main picture address), compared in list
            // order below.
            read.add(item.getCategoryName() + " " + item.getId() + " " + item.getPrompt() + " " + item.getMainurl1());
        }
        // girls first, then boys, as the stand-in's AITextToComic.json lists them
        assertEquals(Arrays.asList(
                "Girl 7 She finds a magic pencil at school http://data.example/pics/aimain_1024x1024_13.png",
                "Girl 8 She trains a dragon to fly http://data.example/pics/aimain_1024x1024_15.png",
                "Boy 9 He builds a rocket in the garden http://data.example/pics/aimain_1024x1024_17.png",
                "Boy 10 He meets a talking dog in the park http://data.example/pics/aimain_1024x1024_19.png"), read);

        // the grid shows the template layouts, then the creative ones; the second has two panels
        ViewGroup root = (ViewGroup) ((ViewGroup) creator.findViewById(android.R.id.content)).getChildAt(0);
        // The layout grid is the third child of the layout's root view, so a change in that child
        // order breaks this cast.
        RecyclerView layouts = (RecyclerView) root.getChildAt(2);
        assertEquals(TextDataInfo.GetCustomeTemplateFrameList().size() + TextDataInfo.GetCreativeCustomFrameList().size(),
                layouts.getAdapter().getItemCount());
        // View holders exist only after layout, so the test waits for position 1 before tapping
        // it.
        Waits.waitFor(() -> layouts.findViewHolderForAdapterPosition(1) != null, 50);
        ((AiFrameComicNewAdapter.ViewHolder) layouts.findViewHolderForAdapterPosition(1)).iv_thumbnail.performClick();
        Intent started = shadowOf(creator).getNextStartedActivity();
        assertEquals(AiComicStoryActivityNew.class.getName(), started.getComponent().getClassName());
        // Position 1 is the two-panel layout, so counter becomes 2 and templateId becomes its main
        // thumbnail.
        assertEquals(2, AIComicCreatorActivity.counter);
        assertEquals(R.drawable.thumb2main, AiComicStoryActivityNew.templateId);
    }

    @Test
    public void withTheListAlreadyLoadedItFetchesNothing() throws InterruptedException {
        // A single item added before the activity starts, so the list is non-empty on create.
        AIBackgroundDataModel.DataItem kept = new AIBackgroundDataModel.DataItem("m2", "m1", "t2", "t1", "1", "p", "pt", "Girl");
        Splash_Activity.GetAiComicCartoonList.add(kept);
        Robolectric.buildActivity(AIComicCreatorActivity.class).setup();
        // time enough for a fetch and its answer; an answer would replace the list
        for (int i = 0; i < 10; i++) {
            // Sleeping in real time lets a background fetch run, and idling the main looper lets
            // any posted answer be applied. Ten rounds give about one second of each.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, Splash_Activity.GetAiComicCartoonList.size());
        // Checks for the same object and not just one item, because a reload would have put in new
        // items.
        assertSame(kept, Splash_Activity.GetAiComicCartoonList.get(0));
    }
}

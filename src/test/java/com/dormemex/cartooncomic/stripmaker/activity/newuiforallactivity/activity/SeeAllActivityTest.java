/*
 * A Robolectric test checks that the See All screen for "Creative Comics" does nothing by itself
 * when no ad fills, and starts the creative editor only after its first thumbnail is tapped. A
 * first build fetches the ad rules, and the test waits until ads may still be shown and dynamic ad
 * control is on. A second build is then idled for two seconds, so that any ad-driven navigation
 * would have happened, before the test checks that nothing was started.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.Waits;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SeeAllActivityTest {

    @Test
    public void withNoAdTheListOpensNothingUntilATap() {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The category name is a static that SeeAllActivity reads, so it is set before either
        // build.
        Utils.SeeALLCategoryname = "Creative Comics";
        // a first visit fetches the ad rules, as home does on a device
        Robolectric.buildActivity(SeeAllActivity.class).setup();
        // The second build must see ad rules that are loaded and not yet exhausted; otherwise the
        // no-fill path would not be the one under test.
        Waits.waitFor(() -> !MainAdsController.getInstance(app).hasReachedMaxDisplays() && Utils.DYNAMICADSCONTROL, 100);

        SeeAllActivity seeAll = Robolectric.buildActivity(SeeAllActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // both ads report no fill
        // getNextStartedActivity also consumes the intent, so the check after the tap sees only
        // what the tap started.
        assertNull(shadowOf(seeAll).getNextStartedActivity());

        RecyclerView list = seeAll.findViewById(R.id.allsinglelistview);
        // The first holder is clicked directly, because two seconds of idling have already laid
        // out the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreateCustomCreativeComicsLatestUI.class.getName(), shadowOf(seeAll).getNextStartedActivity().getComponent().getClassName());
    }
}

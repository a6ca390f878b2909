/*
 * Tests the report and feedback flows against ContentServer, which records each POST so a test can
 * parse the newest one as JSON with endpoint, fields and files. Setup starts the server, sets the
 * verification flag, initialises the HTTP post SDK and stores the report and feedback links and a
 * key in Sharedpreference, where the screens read them. One test fills ReportFlowActivity from a
 * ReportPayload; the other opens OptionsPanelPopup above a button at the screen's bottom end and
 * taps its entries. Each test waits until its request has been made, then checks that exactly one
 * new post arrived.
 */
package com.dormemex.cartooncomic.stripmaker.reportImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.dormemex.cartooncomic.stripmaker.Pages;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ReportAndFeedbackTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void linksFromTheStandIn() throws Exception {
        ContentServer.start();
        SignatureVerifier.verified = true;
        HTTPPostSDK.init(app);
        Sharedpreference prefs = new Sharedpreference(app);
        // The screens read their endpoints from these preference entries, so the entries must be
        // set before any screen is built.
        prefs.setApiLinkForEffect("reportApiLink", "http://api.example/report/");
        prefs.setApiLinkForEffect("feedbackApiLink", "http://api.example/feedback/");
        prefs.setApiLinkForStableDifussion("secretkey", "key");
    }

    @After
    public void lockAgain() {
        // Restores the flag that setup set.
        SignatureVerifier.verified = false;
    }

    @Test
    public void reportWithCategoryAndMessageReachesTheServerWithBothPictures() throws Exception {
        // The payload names the feature, the generating API and the prompt, and carries two
        // content URIs: one for the original picture and one for the result.
        ReportPayload payload = new ReportPayload("http://api.example/texttoimage/image/", "AI_background",
                "{\"userPrompt\":\"castle\"}", "DemoStudio", picture("ori"), picture("res"));
        ReportFlowActivity report = Robolectric.buildActivity(ReportFlowActivity.class,
                new Intent(app, ReportFlowActivity.class).putExtra("extra_report_payload", payload)).setup().get();
        // Counted before submitting, so lastPost can require exactly one new post.
        int before = ContentServer.posts().size();

        // Choosing Other and typing padded text checks that the message is trimmed and joined as
        // Category: Other | Comments: wrong colours.
        report.findViewById(R.id.tvOptionOther).performClick();
        ((EditText) report.findViewById(R.id.etCustomDetailsBox)).setText("  wrong colours ");
        report.findViewById(R.id.btnSubmitReportData).performClick();
        // The success screen's close button appears once the submit has finished.
        waitFor(() -> report.findViewById(R.id.btnSuccessDoneClose) != null);

        JsonObject post = lastPost(before);
        assertEquals("report/data", post.get("endpoint").getAsString());
        JsonObject fields = post.getAsJsonObject("fields");
        assertEquals("Category: Other | Comments: wrong colours", fields.get("user_message").getAsString());
        assertEquals("AI_background", fields.get("feature").getAsString());
        assertEquals("http://api.example/texttoimage/image/", fields.get("api_url").getAsString());
        // files maps each uploaded part to a number, and both pictures must be above zero.
        assertTrue(post.getAsJsonObject("files").get("image_init").getAsInt() > 0);
        assertTrue(post.getAsJsonObject("files").get("image_res").getAsInt() > 0);
    }

    @Test
    public void likeDislikeAndReportAreTappedOnThePopupShownAboveItsAnchorAndTheTwoVotesArePosted() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        FrameLayout screen = new FrameLayout(host);
        View more = new View(host);
        // A 96x96 more button at the screen's bottom end, which the popup must open above.
        screen.addView(more, new FrameLayout.LayoutParams(96, 96, Gravity.BOTTOM | Gravity.END));
        host.setContentView(screen);
        // Lays the screen out before any positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (String vote : new String[] {"Like", "Dislike"}) {
            int before = ContentServer.posts().size();
            // Clearing toasts means the wait can end only on this vote's toast.
            ShadowToast.reset();
            // The action reported must match the vote: LIKE or DISLIKE.
            assertEquals(OptionsPanelPopup.ActionType.valueOf(vote.toUpperCase()),
                    tapOnThePopup(more, "Like".equals(vote) ? R.id.btnPanelLike : R.id.btnPanelDislike));
            waitFor(() -> "Feedback submitted!".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject fields = lastPost(before).getAsJsonObject("fields");
            assertEquals(vote, fields.get("feedback").getAsString());
            assertEquals("AI_Character", fields.get("feature").getAsString());
        }
        int before = ContentServer.posts().size();
        // Report only hands the action back; idling afterwards shows that no post follows from it.
        assertEquals(OptionsPanelPopup.ActionType.REPORT, tapOnThePopup(more, R.id.btnPanelReport));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a report posts nothing by itself", before, ContentServer.posts().size());
    }

    /** Opens the popup from the more button, as the screens do, and taps the entry at its on-screen centre. */
    private static OptionsPanelPopup.ActionType tapOnThePopup(View more, int entry) {
        // A one-slot array lets the lambda pass the chosen action out.
        OptionsPanelPopup.ActionType[] picked = {null};
        new OptionsPanelPopup(more.getContext(), "AI_Character").showAnchorAbove(more, type -> {
            picked[0] = type;
            return null;
        });
        // Idles so the popup window is attached before its entries are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = popupView(entry);
        int[] anchor = new int[2], at = new int[2];
        more.getLocationOnScreen(anchor);
        shown.getLocationOnScreen(at);
        // The entry's bottom edge must sit at or above the top of the more button.
        assertTrue("shown above the more button", at[1] + shown.getHeight() <= anchor[1]);
        Pages.tap(shown);
        return picked[0];
    }

    /** A picture in the cache shared through the FileProvider, as the screens hand them on. */
    private String picture(String name) throws Exception {
        // Writes a 40x30 PNG filled with one colour into the cache's images folder, then returns
        // its content URI string under the authority of the package name plus .provider.
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file).toString();
    }

    /**
     * The popup has its own window outside the activity's view tree, so every root registered with
     * WindowManagerGlobal is searched. The first match is returned, and no match fails the test.
     */
    private static View popupView(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null) return view;
        }
        throw new AssertionError("no popup shows view " + id);
    }

    /**
     * Fails unless exactly one post arrived since before, then parses the newest one.
     */
    private static JsonObject lastPost(int before) throws Exception {
        List<String> posts = ContentServer.posts();
        assertEquals(before + 1, posts.size());
        return JsonParser.parseString(posts.get(posts.size() - 1)).getAsJsonObject();
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms each time, so about 10
     * seconds at most, then asserts the condition.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Fetches two JSON files through JsonFetcherSDK, one over HTTPS and one over HTTP, both answered
 * by ContentServer, and checks that they parse into the app's models with the expected values. The
 * licence check is marked as passed before init. lockAgain clears both static flags after each
 * test, so later tests start locked again.
 */
package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ContentFetchTest {

    /**
     * Both flags are static, so without this reset the next test would start with the SDK already
     * initialized.
     */
    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    @Test
    public void credentialsOverHttpsAndBackgroundsOverHttpComeFromTheStandIn() {
        ContentServer.start();
        // Set before init so that the licence check counts as passed for this run.
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());

        GetPackageAndApiLinkModel links = JsonFetcherSDK.fetchJsonSync(
                "https://data.example/Data/JsonFilesAll/AIModel/IP_Key/credentials.json")
                .toObject(GetPackageAndApiLinkModel.class);
        assertTrue(links.getServerStatus().get(0).isServerWorking());
        // The Reports entry is expected at index 11 of the data list.
        assertEquals("Reports", links.getData().get(11).getApiKey());
        assertEquals("http://api.example/report/", links.getData().get(11).getApiIpLink());

        BgCategory_Model backgrounds = JsonFetcherSDK.fetchJsonSync(
                "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/ComicBG.json")
                .toObject(BgCategory_Model.class);
        // The background file holds two categories, and the first of them has four wallpapers; the
        // third is marked paid.
        assertEquals(2, backgrounds.getCateWallpaper().size());
        assertEquals(4, backgrounds.getCateWallpaper().get(0).getSubCateWallpapers().size());
        assertEquals("paid", backgrounds.getCateWallpaper().get(0).getSubCateWallpapers().get(2).getNewInApp());
        assertTrue(backgrounds.getCateWallpaper().get(0).getSubCateWallpapers().get(3).getMain().startsWith("http://data.example/pics/"));
    }
}

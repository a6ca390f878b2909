package com.dormemex.cartooncomic.stripmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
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

    @After
    public void lockAgain() {
        SignatureVerifier.verified = false;
        JsonFetcherSDK.initialized = false;
    }

    @Test
    public void credentialsOverHttpsAndContentOverHttpComeFromTheStandIn() {
        ContentServer.start();
        SignatureVerifier.verified = true;
        JsonFetcherSDK.init(RuntimeEnvironment.getApplication());

        GetPackageAndApiLinkModel links = JsonFetcherSDK.fetchJsonSync(
                "https://data.example/Data/JsonFilesAll/AIModel/IP_Key/credentials.json")
                .toObject(GetPackageAndApiLinkModel.class);
        assertTrue(links.getServerStatus().get(0).isServerWorking());
        assertEquals("Reports", links.getData().get(11).getApiKey());
        assertEquals("http://api.example/report/", links.getData().get(11).getApiIpLink());

        AIBackgroundDataModel covers = JsonFetcherSDK.fetchJsonSync(
                "http://data.example/Data/JsonFilesAll/Android/Studio/CartoonComicStripMaker/ComicTextToCoverPage.json")
                .toObject(AIBackgroundDataModel.class);
        assertEquals(2, covers.getData().size());
        assertTrue(covers.getData().get(0).getMainurl1().startsWith("http://data.example/pics/"));
    }
}

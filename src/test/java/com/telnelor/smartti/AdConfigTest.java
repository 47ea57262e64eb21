/*
 * Robolectric tests of the ad-config flow against a local mock server. Before each test, the
 * system property smartti.ad.base is pointed at the server, and it is restored afterwards. The
 * server answers in the order its responses are queued: the first answer goes to the start-up
 * report (type=102), the second to the status request (type=301). The tests check the daily
 * request limit, that a failed fetch keeps the stored status, the default channel, and how
 * adOpen's bits pick the banner.
 */
package com.telnelor.smartti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.telnelor.adconfig.AdStatus;
import com.telnelor.adconfig.AdStatusFetcher;
import com.telnelor.adconfig.SdkConfig;
import com.telnelor.ads.BannerAdManager;
import com.telnelor.smartti.activity.MainActivity;
import com.telnelor.smartti.activity.TianziActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Jobs 4 and 5: the ad-config request and the banner it allows. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * A fresh server for each test, since JUnit makes a new instance per test method.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the property's previous value so it can be put back after the test.
     */
    private String setting;

    @Before
    public void pointTheSettingAtTheServer() throws Exception {
        server.start();
        setting = System.getProperty("smartti.ad.base");
        // server.url("") ends in a slash; stripping it lets the app add paths such as /actg2/
        // without doubling the slash.
        System.setProperty("smartti.ad.base", server.url("").toString().replaceAll("/$", ""));
    }

    @After
    public void restoreTheSetting() throws Exception {
        System.setProperty("smartti.ad.base", setting);
        server.shutdown();
    }

    /** Starts the app while the server hands out ad_open 1. */
    private void startWithAdOpen1() {
        // The first queued answer goes to the report request, the second to the status request,
        // matching the order the first test checks.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"result\":{\"ad_open\":1,\"game_id\":8000}}"));
        Screens.start();
        // The fetch finishes in the background, so the looper is run until the stored status shows
        // adOpen 1.
        InstalledApplication.until(() -> SdkConfig.status.adOpen == 1);
    }

    /** Asks for the status again and waits for its callback. */
    private static void fetchAgain() {
        // A one-element array lets the lambda set a flag that the waiting loop can read.
        final boolean[] called = {false};
        AdStatusFetcher.fetch(() -> called[0] = true);
        InstalledApplication.until(() -> called[0]);
    }

    @Test
    public void theStartPostsBothRequestsOnceADayAndStoresTheStatus() throws Exception {
        startWithAdOpen1();
        // takeRequest waits up to one second and returns requests in arrival order, so the report
        // must come before the status request.
        RecordedRequest report = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/actg2/?type=102", report.getPath());
        assertEquals("POST", report.getMethod());
        assertEquals("/actg2/?type=301", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertTrue(PrefsHelper.getString("more_app_status2").contains("\"ad_open\":1"));
        assertNotNull(PrefsHelper.getString("more_app_status_date2"));

        // A second fetch on the same day must make no request, so the count stays at the two from
        // the start.
        fetchAgain();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void withTheServerDownTheAppStartsAndKeepsTheStoredStatus() throws Exception {
        startWithAdOpen1();
        // With the server stopped and the stored date set to an old one, the next fetch tries the
        // network and fails.
        server.shutdown();
        PrefsHelper.putString("more_app_status_date2", "20000101");

        MainActivity main = Screens.start();
        fetchAgain();
        // The failure leaves adOpen at the value stored earlier, both in SdkConfig and in the
        // fetcher.
        assertEquals(1, SdkConfig.status.adOpen);
        assertEquals(1, AdStatusFetcher.getStatus().adOpen);
        // The main screen still shows its game grid even though the request failed.
        assertTrue(main.findViewById(R.id.app_grid).isShown());
    }

    @Test
    public void aHostWithoutMetaDataKeepsTheDefaultChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the package's metadata makes the channel lookup find nothing, so init must fall
        // back to 100.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        SdkConfig.init(app);
        assertEquals(100, SdkConfig.channel);
    }

    @Test
    public void bit0OfAdOpenShowsTheBannerAndBit1PicksTheOtherIds() {
        // A new AdStatus starts with adOpen 0, so no bit is set and the banner panel stays hidden
        // and empty.
        SdkConfig.status = new AdStatus();
        MainActivity main = Screens.start();
        ViewGroup panel = (ViewGroup) Screens.openGame(main, 0, TianziActivity.class).findViewById(R.id.ad_panel_banner);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, panel.getChildCount());

        // 3 sets bit 0 (show the banner) and bit 1 (use the other ids), so the panel holds an
        // AdView and the alternate slot id is chosen.
        SdkConfig.status.adOpen = 3;
        panel = (ViewGroup) Screens.openGame(main, 0, TianziActivity.class).findViewById(R.id.ad_panel_banner);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getChildAt(0) instanceof AdView);
        assertEquals("YOUR_ALT_BANNER_PLACE_ID", BannerAdManager.bannerSlotId);
    }
}

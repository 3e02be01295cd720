/*
 * Points the outcome service at a local OutcomeEndpoint, started before each test and stopped
 * after it. The tests send outcomes through OutcomeManager's service and check the posted paths
 * and JSON bodies against the posts the endpoint recorded. A shared-preference flag switches
 * between the two request formats. Smaller tests cover collecting OutcomeEntry ids from a
 * JSONArray and mapping names to AttributionType.
 */
package app.outcome;

import static org.junit.Assert.*;

import android.app.Application;

import app.outcome.model.OutcomeEntry;
import app.outcome.model.OutcomeParams;
import app.outcome.model.OutcomeSource;
import app.outcome.model.OutcomeSourceBody;
import app.outcome.service.OutcomeManager;
import app.outcome.type.AttributionType;
import app.outcome.type.InfluenceType;
import app.util.AppUtils;
import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import pushservice.OutcomeEndpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutcomeManagerTest {
    OutcomeEndpoint endpoint = new OutcomeEndpoint();
    OutcomeManager manager = new OutcomeManager(new AppContext(), new ServiceRequester(), new SessionStore(), new PrefsStore());
    String answer;
    int failStatus;

    @Before
    public void setUp() throws Exception {
        // setV2 writes preferences through MyApplication.appContext, so it is set to the
        // Robolectric application before each test.
        MyApplication.appContext = RuntimeEnvironment.getApplication();
        // Each endpoint start gives a new URL, so serviceUrl is replaced for every test.
        AppUtils.serviceUrl = endpoint.start();
    }

    @After
    public void tearDown() {
        endpoint.stop();
    }

    void send(OutcomeParams params) throws Exception {
        // Reset per send. A failStatus of -1 means no failure was reported, which keeps it apart
        // from status 0.
        answer = null;
        failStatus = -1;
        final CountDownLatch done = new CountDownLatch(1);
        manager.getService().sendOutcome("app-1", 1, params, new ResponseCallback() {
            public void onSuccess(String response) { answer = response; done.countDown(); }
            public void onFailure(int status, String response, Throwable t) { failStatus = status; answer = response; done.countDown(); }
        });
        // Waits until one callback has run, so answer and failStatus are set before any assertion.
        // The test fails if neither callback comes within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    void setV2(boolean on) {
        // commit writes synchronously, so the flag is in place before the next send.
        MyApplication.appContext.getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit().putBoolean("PREFS_OS_OUTCOMES_V2", on).commit();
    }

    @Test
    public void flagPicksEndpointAndCallbackHearsAnswer() throws Exception {
        OutcomeSourceBody direct = new OutcomeSourceBody();
        direct.notificationIds.put("n1");
        OutcomeParams params = new OutcomeParams("purchase", new OutcomeSource(direct, null), 2f);

        // With the flag off, the post goes to /outcomes/measure with notification_ids at the top
        // level of the body.
        send(params);
        assertEquals("{\"success\":true}", answer);
        OutcomeEndpoint.Post post = endpoint.posts.get(0);
        assertEquals("/outcomes/measure", post.path);
        assertEquals("app-1", post.body.getString("app_id"));
        assertEquals(1, post.body.getInt("device_type"));
        assertEquals("n1", post.body.getJSONArray("notification_ids").getString(0));

        // With the flag on, the same params go to measure_sources. The ids sit under
        // sources.direct, and the outcome name is sent as id.
        setV2(true);
        send(params);
        assertEquals("{\"success\":true}", answer);
        post = endpoint.posts.get(1);
        assertEquals("/outcomes/measure_sources", post.path);
        assertEquals("app-1", post.body.getString("app_id"));
        assertEquals(1, post.body.getInt("device_type"));
        assertEquals("purchase", post.body.getString("id"));
        assertEquals("n1", post.body.getJSONObject("sources").getJSONObject("direct")
                .getJSONArray("notification_ids").getString(0));
        // Turned off again so the flag does not carry into other tests.
        setV2(false);
    }

    @Test
    public void failedPostReachesFailure() throws Exception {
        send(new OutcomeParams(null, null, 0f)); // no id: the service answers 400
        assertEquals(400, failStatus);
        assertTrue(new JSONObject(answer).has("errors"));

        OutcomeEndpoint gone = new OutcomeEndpoint(); // nothing listens: the post itself fails
        AppUtils.serviceUrl = gone.start();
        gone.stop();
        send(new OutcomeParams("purchase", null, 0f));
        // Status 0 marks a post that got no HTTP answer at all.
        assertEquals(0, failStatus);
    }

    @Test
    public void addOutcomeIdsSkipsNullArrayAndUnreadableElement() {
        List<OutcomeEntry> list = new ArrayList<>();
        // A null array adds nothing and does not throw.
        manager.controller.addOutcomeIds(list, null, InfluenceType.NOTIFICATION);
        assertTrue(list.isEmpty());

        // The null element is skipped, and the entries around it keep their order and the given
        // influence type.
        manager.controller.addOutcomeIds(list, new JSONArray().put("a").put((Object) null).put("b"), InfluenceType.IAM);
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).id);
        assertEquals("b", list.get(1).id);
        assertEquals(InfluenceType.IAM, list.get(1).influenceType);
    }

    @Test
    public void attributionTypeFromNameAndIsAttributed() {
        // Name lookup ignores case. Null and unknown names fall back to UNATTRIBUTED.
        assertEquals(AttributionType.DIRECT, AttributionType.fromName("direct"));
        assertEquals(AttributionType.INDIRECT, AttributionType.fromName("Indirect"));
        assertEquals(AttributionType.UNATTRIBUTED, AttributionType.fromName(null));
        assertEquals(AttributionType.UNATTRIBUTED, AttributionType.fromName("other"));
        // Of the four values checked, only DIRECT and INDIRECT count as attributed.
        assertTrue(AttributionType.DIRECT.isAttributed());
        assertTrue(AttributionType.INDIRECT.isAttributed());
        assertFalse(AttributionType.DISABLED.isAttributed());
        assertFalse(AttributionType.UNATTRIBUTED.isAttributed());
    }
}

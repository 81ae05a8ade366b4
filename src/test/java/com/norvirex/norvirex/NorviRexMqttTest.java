/*
 * Exercises NorviRex's MQTT connections against a real broker started by TestBroker. A second Paho
 * client, outside, stands in for the server and other devices. It publishes retained messages on
 * topic-matchId names so the app receives them right after subscribing, and it listens for what
 * the app publishes. What the app receives is observed as broadcasts captured by Broadcasts,
 * carrying extra_topic and extra_mqtt_msg. Each test connects, waits with Broadcasts.await, lets
 * late work settle, asserts, then disconnects and waits for the client field to become null so the
 * next step starts from no connection.
 */
package com.norvirex.norvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class NorviRexMqttTest {
    /**
     * Every base topic any match case may subscribe to. Each case publishes a retained message on
     * all of them, so a subscription the case should not have shows up as an extra topic.
     */
    private static final String[] TOPICS = {"matchevent", "miniscorecard", "viewercount", "lastsync_android", "scorecard",
            "pinscore", "matchnotification", "matchinsights", "matchScorerAlert", "scorernotification", "changeScorer", "scoringrequest"};
    private NorviRex app;
    /** Another client of the broker, as the server and other devices are. */
    private MqttClient outside;
    /**
     * Written from Paho's callback thread and read from the test thread, hence a concurrent map; a
     * later message on a topic overwrites the earlier one.
     */
    private final Map<String, String> heardOutside = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startBroker() throws Exception {
        // Runs once per class; start returns at once if a broker is already listening on the
        // configured port.
        TestBroker.start();
    }

    @Before
    public void setUp() throws Exception {
        app = (NorviRex) RuntimeEnvironment.getApplication();
        // A fresh client id per test, since an MQTT broker drops an existing session when a second
        // client connects with the same id.
        outside = new MqttClient(ApiUrls.MQTT_SERVER, "outside-" + System.nanoTime(), new MemoryPersistence());
        outside.connect();
    }

    @After
    public void tearDown() throws Exception {
        outside.disconnect();
        outside.close();
    }

    private void publishRetained(String topic, String message) throws Exception {
        // QoS 0 with the retain flag, so the broker keeps this last message and hands it to any
        // client that subscribes later.
        outside.publish(topic, message.getBytes(), 0, true);
    }

    private void listen(String topic) throws Exception {
        outside.subscribe(topic, (t, message) -> heardOutside.put(t, new String(message.getPayload())));
    }

    /**
     * A sorted set makes the comparison independent of arrival order and collapses repeated
     * deliveries on one topic.
     */
    private static Set<String> topicsOf(Broadcasts broadcasts) {
        Set<String> topics = new TreeSet<>();
        for (Intent intent : broadcasts.received) {
            topics.add(intent.getStringExtra("extra_topic"));
        }
        return topics;
    }

    private static void settle() throws InterruptedException {
        // The sleep gives late deliveries on Paho's thread time to arrive, and idling the main
        // looper then runs the work they posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveMatchSubscribesEachModesTopicsAndRebroadcastsTheirMessages() throws Exception {
        // Each row holds the connection type, the mode, the widget flag, and the expected base
        // topics separated by spaces.
        Object[][] cases = {
                {NorviRex.ConnectionType.MATCH, 0, false, "lastsync_android matchevent miniscorecard viewercount"},
                {NorviRex.ConnectionType.MATCH, -1, false, "lastsync_android miniscorecard scorecard viewercount"},
                {NorviRex.ConnectionType.MATCH, -1, true, "matchnotification pinscore"},
                {NorviRex.ConnectionType.MATCH, 2, false, "matchevent"},
                {NorviRex.ConnectionType.MATCH, 1, false, "matchevent matchinsights"},
                {NorviRex.ConnectionType.MATCH, 3, false, "changeScorer matchScorerAlert scorernotification"},
                {NorviRex.ConnectionType.SCORING_REQUEST, 0, false, "scoringrequest"},
        };
        // The modulo is taken before the int cast, so the base stays under 1,000,000. For example,
        // a clock ending in 12345 gives 123450 and cases 123451 to 123457, which keeps each case
        // clear of retained messages from other cases and runs.
        int matchId = (int) (System.currentTimeMillis() % 100_000) * 10;
        for (Object[] c : cases) {
            matchId++;
            for (String topic : TOPICS) {
                publishRetained(topic + "-" + matchId, "from " + topic);
            }
            Set<String> expected = new TreeSet<>();
            for (String topic : ((String) c[3]).split(" ")) {
                expected.add(topic + "-" + matchId);
            }
            Broadcasts mqtt = new Broadcasts(app, "intent_filter_mqtt_data");
            // connectMqtt takes the mode as its last argument and the widget flag before it.
            app.connectMqtt((NorviRex.ConnectionType) c[0], matchId, (Boolean) c[2], (Integer) c[1]);
            // The wait stops once enough distinct topics have arrived, and settle then catches any
            // extras so the equality check can see over-subscription.
            Broadcasts.await(() -> topicsOf(mqtt).size() >= expected.size());
            settle();

            assertEquals("mode " + c[1] + " widget " + c[2], expected, topicsOf(mqtt));
            for (Intent intent : mqtt.received) {
                String topic = intent.getStringExtra("extra_topic");
                String message = intent.getStringExtra("extra_mqtt_msg");
                // Mode 3 also hears its own device announcement on changeScorer.
                assertTrue(message, message.equals("from " + topic.substring(0, topic.lastIndexOf('-'))) || message.contains("\"device\""));
            }
            // Waiting for mqttClient to clear keeps the next case from reusing the old connection.
            app.disconnectMqtt(false);
            Broadcasts.await(() -> app.mqttClient == null);
        }
    }

    @Test
    public void scorerModeAnnouncesTheDeviceAndMatchEventsArePublished() throws Exception {
        // The 7,000,000 base keeps these ids apart from the first test's range and from the
        // 8,000,000 range below.
        int matchId = 7_000_000 + (int) (System.currentTimeMillis() % 100_000);
        listen("changeScorer-" + matchId);
        listen("matchvideo-" + matchId);
        app.connectMqtt(NorviRex.ConnectionType.MATCH, matchId, false, 3);
        // Mode 3 announces the device on changeScorer as soon as it connects, with a payload that
        // contains a "device" key.
        Broadcasts.await(() -> heardOutside.containsKey("changeScorer-" + matchId));
        assertTrue(heardOutside.get("changeScorer-" + matchId).contains("\"device\""));

        // Match events go out on matchvideo-matchId with the payload unchanged.
        app.publishMatchEvent("{\"ball\":1}");
        Broadcasts.await(() -> heardOutside.containsKey("matchvideo-" + matchId));
        assertEquals("{\"ball\":1}", heardOutside.get("matchvideo-" + matchId));

        app.disconnectMqtt(false);
        Broadcasts.await(() -> app.mqttClient == null);
        assertFalse(app.isMqttConnected());
    }

    @Test
    public void matchEventWhileDisconnectedReconnectsAndDropsTheMessage() throws Exception {
        int matchId = 8_000_000 + (int) (System.currentTimeMillis() % 100_000);
        listen("matchvideo-" + matchId);
        // The match id and mode are set directly, with no connection, so publishMatchEvent finds
        // itself disconnected.
        app.matchId = matchId;
        app.mode = 2;
        app.publishMatchEvent("dropped");
        Broadcasts.await(() -> app.isMqttConnected());
        settle();
        // The reconnect happened, but the event given while disconnected never reached the broker.
        assertNull(heardOutside.get("matchvideo-" + matchId));
        app.disconnectMqtt(false);
        Broadcasts.await(() -> app.mqttClient == null);
    }

    @Test
    public void chatConnectsSubscribesAndReportsEachPublish() throws Exception {
        long conversationId = System.currentTimeMillis();
        // Published before the app connects, so the chat subscription's first delivery is this
        // retained message.
        publishRetained("playerChat-" + conversationId, "earlier message");
        listen("playerChat-" + conversationId);
        Broadcasts data = new Broadcasts(app, "intent_filter_mqtt_data");
        Broadcasts status = new Broadcasts(app, "intent_filter_mqtt_publish_notify");

        app.connectChat(true, conversationId, 7);
        Broadcasts.await(() -> !data.received.isEmpty());
        assertEquals("playerChat-" + conversationId, data.received.get(0).getStringExtra("extra_topic"));
        assertEquals("earlier message", data.received.get(0).getStringExtra("extra_mqtt_msg"));

        app.publishChatMessage("hello", conversationId);
        // Both the publish-notify broadcast and the outside client's copy must arrive before the
        // status is checked.
        Broadcasts.await(() -> !status.received.isEmpty() && "hello".equals(heardOutside.get("playerChat-" + conversationId)));
        // extra_status is true for a publish that succeeded.
        assertTrue(status.received.get(0).getBooleanExtra("extra_status", false));

        app.disconnectChat(conversationId, 7);
        Broadcasts.await(() -> app.chatMqttClient == null);
    }

    @Test
    public void chatListModeFollowsTheUsersConversationList() throws Exception {
        long userId = System.currentTimeMillis();
        publishRetained("conversationList-" + userId, "new conversation");
        Broadcasts data = new Broadcasts(app, "intent_filter_mqtt_data");
        // With the first argument false the chat connection follows conversationList-userId rather
        // than one conversation.
        app.connectChat(false, 0, userId);
        Broadcasts.await(() -> topicsOf(data).contains("conversationList-" + userId));
        app.disconnectChat(0, userId);
        Broadcasts.await(() -> app.chatMqttClient == null);
    }
}

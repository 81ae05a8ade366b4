/*
 * Application singleton that holds app-wide state and owns two MQTT clients, a Bluetooth link and
 * an OTP countdown. Match traffic runs on mqttClient: connectMqtt stores matchId, mode and
 * connectionType, and its connect and reconnect callbacks read those fields back to choose which
 * "<prefix><matchId>" topics to subscribe. Chat runs the same way on chatMqttClient, keyed by a
 * conversation id or a user id. Every message that arrives on either client is rebroadcast locally
 * as "intent_filter_mqtt_data" with its topic and payload. Several settings objects are cached in
 * fields and mirrored as Gson JSON in preferences, and their getters reload them when the field is
 * null; Bluetooth connects on BluetoothConnectThread and reports status by broadcast.
 */
package com.norvirex.norvirex;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import mqttclient.MqttClient;

import com.norvirex.norvirex.model.AppAdsSettings;
import com.norvirex.norvirex.model.AppConfigModel;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.CricketStarSettings;
import com.norvirex.norvirex.model.HelpVideos;
import com.norvirex.norvirex.model.PremiumFeaturesSettings;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.model.YourAppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import logging.Logger;
import logging.LogLevel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;

import api.ApiClientConfig;
import api.ApiClientFactory;
import api.ApiUrls;
import app.ads.RoadBlockAdDialog;
import app.api.NorviRexApi;

import broadcast.LocalBroadcaster;


import startup.AppStartup;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

import database.CricHeroesDataSource;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The constructor stores the object in instance so static helpers and background threads can reach
 * it. Fields are public and mutable, so values such as matchId and mode set by one call shape what
 * later calls and callbacks do.
 */
public class NorviRex extends Application {
    /**
     * Assigned in the constructor and again inside onCreate; getInstance builds a new object when
     * it is null.
     */
    public static NorviRex instance;
    /**
     * Built once in onCreate from ApiClientFactory; apiService holds the same object under another
     * name.
     */
    public static NorviRexApi apiClient;
    /**
     * Created in onCreate and, if still null, lazily by getOfflineStore; database is an alias set
     * only in onCreate.
     */
    public static CricHeroesDataSource offlineStore;
    public final long indiaOtpTimeout = 60;
    public final long overseasOtpTimeout = 120;
    /**
     * Topic names for subscribe, unsubscribe and publish are built from this field at call time,
     * so changing it before a disconnect makes the unsubscribes target the new match's topics, not
     * the old ones.
     */
    public int matchId;
    /**
     * Static Bluetooth state is shared between the UI-side methods and the connect thread; the
     * connect thread sets connectedThread and bluetoothConnected, and isBluetoothConnected reads
     * them.
     */
    public static BluetoothConnectedThread connectedThread;
    public static BluetoothConnectThread connectThread;
    public static BluetoothSocket bluetoothSocket;
    public static boolean bluetoothConnected;
    public static String bluetoothDeviceName;
    public static String bluetoothAddress;
    /**
     * The subscribe code in connectMqtt and the scorecard helpers spell these prefixes out as
     * string literals, so editing a value here does not change those subscriptions.
     */
    public final String pinScoreTopicPrefix = "pinscore-";
    public final String matchNotificationTopicPrefix = "matchnotification-";
    public final String miniScorecardTopicPrefix = "miniscorecard-";
    public final String scorecardTopicPrefix = "scorecard-";
    public final String viewerCountTopicPrefix = "viewercount-";
    public final String matchInsightsTopicPrefix = "matchinsights-";
    public final String matchEventTopicPrefix = "matchevent-";
    public final String lastSyncTopicPrefix = "lastsync_android-";
    public final String scoringRequestTopicPrefix = "scoringrequest-";
    /**
     * Both URLs are fixed when the object is built, from ApiUrls constants plus the shared suffix.
     */
    public String serverUrl = (ApiUrls.MQTT_SERVER + ApiUrls.SERVER_SUFFIX);
    public String chatServerUrl = (ApiUrls.CHAT_SERVER + ApiUrls.SERVER_SUFFIX);
    public String matchScorerAlertTopicPrefix = "matchScorerAlert-";
    public String scorerNotificationTopicPrefix = "scorernotification-";
    public String playerChatTopicPrefix = "playerChat-";
    public String conversationListTopicPrefix = "conversationList-";
    public String changeScorerTopicPrefix = "changeScorer-";
    /**
     * Combined with a random number from 0 to 100 and the current time in milliseconds to make a
     * fresh MQTT client id on each connect.
     */
    public String clientIdPrefix = "cha";
    public String chatClientIdPrefix = "chat-a";
    public String clientId;
    public String chatClientId;
    /**
     * onCreate seeds key 0 with an empty list, so a lookup of innings 0 finds a list.
     */
    public Map<Integer, List<BallStatistics>> ballStatisticsByInnings = new HashMap<>();
    public User currentUser;
    /**
     * The connect and reconnect callbacks branch on -1, 0, 1, 2 and 3; any other value subscribes
     * to nothing for a MATCH connection. -1 is the starting value.
     */
    public int mode = -1;
    public String matchVideoTopicPrefix = "matchvideo-";
    /**
     * Only MATCH and SCORING_REQUEST lead to subscriptions in the connect callbacks; MARKETPLACE
     * connects and subscribes nothing.
     */
    public ConnectionType connectionType = ConnectionType.MATCH;
    /**
     * Set to true by onCreate through setInitialized.
     */
    public boolean initialized = false;
    public boolean pendingReconnect = false;
    public boolean notificationsEnabled = true;
    public boolean autoReconnect = true;
    public TrueProfile trueProfile;
    public AppAdsSettings appAdsSettings;
    public PremiumFeaturesSettings premiumFeaturesSettings;
    /**
     * Null means no countdown is running; startOtpTimer does nothing while it is non-null, and
     * cancelOtpTimer resets it.
     */
    public CountDownTimer otpTimer = null;
    /**
     * Replaced by each connectMqtt call that finds no live connection, and set to null after
     * disconnectMqtt completes either way.
     */
    public MqttClient mqttClient;
    /**
     * Managed by connectChat and disconnectChat in the same way mqttClient is managed for match
     * topics.
     */
    public MqttClient chatMqttClient;
    public boolean liveScoreEnabled = true;
    public boolean chatNotificationsEnabled = true;
    public HelpVideos helpVideos;
    public AppConfigModel appConfig;
    public YourAppConfig yourAppConfig;
    public CricketStarSettings cricketStarSettings;


    /**
     * Android builds the Application object through this constructor, so instance is set before
     * onCreate runs.
     */
    public NorviRex() {
        instance = this;
    }

    /**
     * Static so the Bluetooth threads can call it; it sends the value bluetoothConnected holds at
     * the moment of the call, through getInstance for a context.
     */
    public static void sendBluetoothStatusBroadcast() {
        Intent broadcastIntent = new Intent("intent_filter_bluetooth_data");
        broadcastIntent.putExtra("extra_bluetooth_connection_status", bluetoothConnected);
        LocalBroadcaster.getInstance(getInstance()).sendBroadcast(broadcastIntent);
    }

    /**
     * Returns the current object; if none exists, it builds one and calls onCreate on it directly,
     * outside the Android lifecycle, so callers never get null.
     */
    public static NorviRex getInstance() {
        NorviRex norviRex = instance;
        if (norviRex == null || !(norviRex instanceof NorviRex)) {
            instance = new NorviRex();
            instance.onCreate();
        }
        return instance;
    }


    /**
     * Lazy load: with the field null it reads "true_profile"; a blank string returns null. A
     * parsed profile goes through saveTrueProfile, which writes the JSON back and sets the field.
     * A parse failure is swallowed and the field stays null, so this returns null and the next
     * call tries again.
     */
    public TrueProfile getTrueProfile() {
        if (trueProfile == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("true_profile");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return null;
            }
            try {
                saveTrueProfile(new Gson().fromJson(userData, TrueProfile.class));
            } catch (Exception e) {
            }
        }
        return trueProfile;
    }

    /**
     * A blank "your_app_settings" value returns a new YourAppConfig that is not cached, but a
     * parse failure returns null, because the catch leaves yourAppConfig null.
     */
    public YourAppConfig getYourAppConfig() {
        if (yourAppConfig == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("your_app_settings");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return new YourAppConfig();
            }
            try {
                saveYourAppConfig(new Gson().fromJson(userData, YourAppConfig.class));
            } catch (Exception e) {
            }
        }
        return yourAppConfig;
    }

    /**
     * Returns at once while the client is connected, so a new matchId, mode or connectionType
     * passed then is ignored and nothing is subscribed. Otherwise it closes any old client, stores
     * the three values in fields, creates a new client and connects asynchronously; subscriptions
     * happen in the callbacks.
     */
    public void connectMqtt(final ConnectionType connectionType, final int matchId, final boolean isWidget, int mode) {
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mqttClient != null) {
            try {
                mqttClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These must be stored before connecting, because the callbacks read mode and matchId back
        // through getMode and getMatchId instead of using the parameters.
        this.matchId = matchId;
        this.mode = mode;
        this.connectionType = connectionType;
        // For example a random draw of 42 gives "cha-42-" followed by the current time in
        // milliseconds; a new id each call means the broker sees a new session.
        clientId = clientIdPrefix + "-" + new Random().nextInt(101) + "-" + System.currentTimeMillis();
        Logger.log("clientId " + clientId + " URL " + serverUrl);
        mqttClient = new MqttClient(getApplicationContext(), serverUrl, clientId);
        // connectComplete runs for the first connect and for automatic reconnects; only the
        // reconnect branch subscribes, because first-time subscriptions are made in the connect
        // listener's onSuccess.
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (reconnect) {
                    // connectionType and isWidget are the values captured from this connectMqtt
                    // call, while mode and matchId are read live from the fields.
                    if (connectionType.equals(ConnectionType.MATCH)) {

                        logMqttMessage(NorviRex.this, getString(R.string.reconnect_to) + serverURI);
                        Logger.log("isWidget " + isWidget);
                        // For example matchId 512 in mode 1 subscribes "matchevent-512" and
                        // "matchinsights-512"; mode -1 with isWidget true subscribes only
                        // "pinscore-512" and "matchnotification-512".
                        if (getMode(NorviRex.this) == 0) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("miniscorecard-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("viewercount-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("lastsync_android-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == -1) {
                            if (!isWidget) {
                                subscribeMqttTopic("miniscorecard-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("scorecard-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("viewercount-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("lastsync_android-" + getMatchId(NorviRex.this));
                            } else {
                                subscribeMqttTopic("pinscore-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("matchnotification-" + getMatchId(NorviRex.this));
                            }
                        } else if (getMode(NorviRex.this) == 2) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == 1) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("matchinsights-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == 3) {
                            subscribeMqttTopic(matchScorerAlertTopicPrefix + getMatchId(NorviRex.this));
                            subscribeMqttTopic(scorerNotificationTopicPrefix + getMatchId(NorviRex.this));
                            subscribeMqttTopic(changeScorerTopicPrefix + getMatchId(NorviRex.this));

                            // In mode 3 the device id is sent as {"device": id} on the
                            // change-scorer topic; a JSONException is rethrown unchecked and not
                            // caught here.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("device", AppUtils.getDeviceId(getInstance()));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            // The client is connected when this runs, so publishScorerChange
                            // publishes instead of starting another connect.
                            publishScorerChange(object.toString());
                        }
                    } else if (connectionType.equals(ConnectionType.SCORING_REQUEST)) {
                        subscribeMqttTopic("scoringrequest-" + getMatchId(NorviRex.this));
                    }
                } else {
                    logMqttMessage(NorviRex.this, getString(R.string.connect_to) + serverURI);
                }
            }

            // Only logged; reconnecting is left to the automatic-reconnect option set below.
            @Override
            public void connectionLost(Throwable cause) {
                logMqttMessage(NorviRex.this, getString(R.string.connection_lost));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                logMqttMessage(NorviRex.this, getString(R.string.message_arrived));
                broadcastMqttMessage(NorviRex.this, topic, new String(message.getPayload()));
            }

            // Publish results are handled by each publish call's own listener, so nothing is done
            // here.
            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // With cleanSession false the broker keeps the session for this client id across automatic
        // reconnects; since connectMqtt makes a new id each time, nothing carries over between
        // calls.
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        try {
            // Connects asynchronously with no user context; the listener below does the first
            // subscriptions.
            mqttClient.connect(options, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Same topic table as the reconnect branch of connectComplete; a change to the
                    // topics for a mode has to be made in both places.
                    if (connectionType.equals(ConnectionType.MATCH)) {
                        Logger.log("isWidget " + isWidget);
                        if (getMode(NorviRex.this) == 0) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("miniscorecard-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("viewercount-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("lastsync_android-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == -1) {
                            if (!isWidget) {
                                subscribeMqttTopic("miniscorecard-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("scorecard-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("viewercount-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("lastsync_android-" + getMatchId(NorviRex.this));
                            } else {
                                subscribeMqttTopic("pinscore-" + getMatchId(NorviRex.this));
                                subscribeMqttTopic("matchnotification-" + getMatchId(NorviRex.this));
                            }
                        } else if (getMode(NorviRex.this) == 2) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == 1) {
                            subscribeMqttTopic("matchevent-" + getMatchId(NorviRex.this));
                            subscribeMqttTopic("matchinsights-" + getMatchId(NorviRex.this));
                        } else if (getMode(NorviRex.this) == 3) {
                            subscribeMqttTopic(matchScorerAlertTopicPrefix + getMatchId(NorviRex.this));
                            subscribeMqttTopic(scorerNotificationTopicPrefix + getMatchId(NorviRex.this));
                            subscribeMqttTopic(changeScorerTopicPrefix + getMatchId(NorviRex.this));

                            JSONObject object = new JSONObject();
                            try {
                                object.put("device", AppUtils.getDeviceId(getInstance()));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            publishScorerChange(object.toString());
                        }

                    } else if (connectionType.equals(ConnectionType.SCORING_REQUEST)) {
                        subscribeMqttTopic("scoringrequest-" + getMatchId(NorviRex.this));
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.log(exception.getMessage());
                    exception.printStackTrace();
                    logMqttMessage(NorviRex.this, getString(R.string.failed_to_connect) + serverUrl);
                }
            });
        } catch (MqttException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same flow as connectMqtt on the chat client; isConversation picks the player-chat topic for
     * conversationId, otherwise the conversation-list topic for userId.
     */
    public void connectChat(final boolean isConversation, final long conversationId, final long userId) {
        try {
            if (chatMqttClient != null && chatMqttClient.isConnected()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (chatMqttClient != null) {
            try {
                chatMqttClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example a random draw of 7 gives "chat-a-7-" followed by the current time in
        // milliseconds.
        chatClientId = chatClientIdPrefix + "-" + new Random().nextInt(101) + "-" + System.currentTimeMillis();
        Logger.log("clientIdChat " + chatClientId);
        chatMqttClient = new MqttClient(getApplicationContext(), chatServerUrl, chatClientId);
        chatMqttClient.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // On reconnect the topic is unsubscribed and then subscribed again, both
                // asynchronously, using the ids captured from the connectChat call.
                if (reconnect) {
                    logMqttMessage(NorviRex.this, getString(R.string.reconnect_to) + serverURI);
                    if (isConversation) {
                        Logger.log("conversationId  " + conversationId);
                        unsubscribePlayerChat(conversationId);
                        subscribePlayerChat(conversationId);
                    } else {
                        Logger.log("User ID  " + userId);
                        unsubscribeConversationList(userId);
                        subscribeConversationList(userId);
                    }
                } else {
                    logMqttMessage(NorviRex.this, getString(R.string.connect_to) + serverURI);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                logMqttMessage(NorviRex.this, getString(R.string.connection_lost));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                Logger.log("Chat Message: " + topic + " : " + new String(message.getPayload()));
                logMqttMessage(NorviRex.this, getString(R.string.message_arrived));
                broadcastMqttMessage(NorviRex.this, topic, new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        // Same options as the match client: automatic reconnect and a persistent session for this
        // client id.
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        try {
            chatMqttClient.connect(options, null, new IMqttActionListener() {

                // Subscribes "playerChat-<conversationId>" before branching; for a conversation
                // the branch subscribes that topic again, and for a user list it also subscribes
                // "conversationList-<userId>".
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    subscribeChatTopic(playerChatTopicPrefix + conversationId);
                    if (isConversation) {
                        Logger.log("conversationId  " + conversationId);
                        subscribePlayerChat(conversationId);
                    } else {
                        Logger.log("User ID  " + userId);
                        subscribeConversationList(userId);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.log(exception.getMessage());
                    exception.printStackTrace();
                    logMqttMessage(NorviRex.this, getString(R.string.failed_to_connect) + chatServerUrl);
                }
            });
        } catch (MqttException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Any exception from isConnected is treated as not connected.
     */
    public boolean isMqttConnected() {
        try {
            return mqttClient != null && mqttClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same rule as isMqttConnected, for the chat client.
     */
    public boolean isChatConnected() {
        try {
            return chatMqttClient != null && chatMqttClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Writes the raw JSON, parses it into User and stores that user's mobile number under
     * "pref_key_my_number". getCurrentUser calls this when reloading, so both preferences are
     * rewritten on each reload.
     */
    public void saveCurrentUser(JsonObject currentUser2) {
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("current_user", currentUser2.toString());
        currentUser = User.fromJson(currentUser2);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_key_my_number", currentUser.getMobile());
    }

    /**
     * Removes "current_user" so getCurrentUser returns null afterwards; the cached feed keys are
     * overwritten with empty strings, not removed.
     */
    public void clearUserData() {
        currentUser = null;
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).remove("current_user");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("my_player_ids", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_looking_feed_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_home_screen_menu_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_looking_feed_filter_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_news_feed_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_market_feed_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_my_matches_data", "");
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("pref_tournament_data", "");
    }

    /**
     * Receivers of "intent_filter_mqtt_publish_notify" get true or false in "extra_status".
     */
    public final void sendPublishStatusBroadcast(boolean status) {
        Intent broadcastIntent = new Intent("intent_filter_mqtt_publish_notify");
        broadcastIntent.putExtra("extra_status", status);
        LocalBroadcaster.getInstance(this).sendBroadcast(broadcastIntent);
    }

    /**
     * Publishes to "matchvideo-<matchId>" using the stored matchId. If the client is missing or
     * disconnected, or encoding failed, it calls connectMqtt with the stored values and isWidget
     * false and returns; this message is dropped, not queued.
     */
    public void publishMatchEvent(String message) {
        try {
            Logger.log("CHVA:  " + message);
            logMqtt(message);
            MqttMessage msg = null;
            try {
                byte[] encodedPayload = message.getBytes("UTF-8");
                msg = new MqttMessage(encodedPayload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (mqttClient == null || !mqttClient.isConnected() || msg == null) {
                connectMqtt(connectionType, matchId, false, mode);
                return;
            }
            // Success and failure are only logged; callers get no result from this method.
            mqttClient.publish(matchVideoTopicPrefix + matchId, msg, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    logMqttMessage(NorviRex.this, getString(R.string.published) + getMatchVideoTopicPrefix(NorviRex.this) + getMatchId(NorviRex.this));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    logMqttMessage(NorviRex.this, getString(R.string.publish_fail) + getMatchVideoTopicPrefix(NorviRex.this));
                    exception.printStackTrace();
                }
            });
        } catch (MqttException e2) {
            e2.printStackTrace();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    /**
     * Same flow as publishMatchEvent but on "changeScorer-<matchId>"; when not connected it starts
     * a connect and the message is dropped.
     */
    public void publishScorerChange(String message) {
        try {
            Logger.log("Change Scorer:  " + message);
            logMqtt(message);
            MqttMessage msg = null;
            try {
                byte[] encodedPayload = message.getBytes("UTF-8");
                msg = new MqttMessage(encodedPayload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (mqttClient == null || !mqttClient.isConnected() || msg == null) {
                connectMqtt(connectionType, matchId, false, mode);
            } else {
                mqttClient.publish(changeScorerTopicPrefix + matchId, msg, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.published) + changeScorerTopicPrefix + getMatchId(NorviRex.this));

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.publish_fail) + changeScorerTopicPrefix);
                        exception.printStackTrace();
                    }
                });
            }
        } catch (MqttException e2) {
            e2.printStackTrace();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    /**
     * Publishes to "playerChat-<conversationId>". If the chat client is down, it calls
     * connectChat(true, conversationId, 0) and drops the message without a status broadcast;
     * otherwise the outcome is broadcast as true or false.
     */
    public void publishChatMessage(String message,  long conversationId) {
        try {
            Logger.log("Chat Data Send:  " + message);
            logMqtt(message);
            MqttMessage msg = null;
            try {
                byte[] encodedPayload = message.getBytes("UTF-8");
                msg = new MqttMessage(encodedPayload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (chatMqttClient == null || !chatMqttClient.isConnected() || msg == null) {
                connectChat(true, conversationId, 0);
            } else {
                chatMqttClient.publish(playerChatTopicPrefix + conversationId, msg, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.published) + playerChatTopicPrefix + conversationId);
                        sendPublishStatusStatic(NorviRex.this, true);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.publish_fail) + playerChatTopicPrefix + conversationId);
                        sendPublishStatusStatic(NorviRex.this, false);
                        exception.printStackTrace();
                    }
                });
            }
        } catch (MqttException e2) {
            e2.printStackTrace();
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    /**
     * During the countdown timeStamp is the remaining time in milliseconds; on finish it is 0 with
     * isFinishActivity true.
     */
    public final void sendTimerBroadcast(boolean isFinishActivity, Long timeStamp) {
        Intent broadcastIntent = new Intent("intent_filter_timer_data");
        broadcastIntent.putExtra("isFinishActivity", isFinishActivity);
        broadcastIntent.putExtra("extra_time_stamp", timeStamp);
        LocalBroadcaster.getInstance(this).sendBroadcast(broadcastIntent);
    }

    /**
     * Every arriving MQTT message on either client reaches receivers through this broadcast.
     */
    public final void sendMqttBroadcast(String topic, String mqttMsg) {
        Intent broadcastIntent = new Intent("intent_filter_mqtt_data");
        broadcastIntent.putExtra("extra_topic", topic);
        broadcastIntent.putExtra("extra_mqtt_msg", mqttMsg);
        LocalBroadcaster.getInstance(this).sendBroadcast(broadcastIntent);
    }

    /**
     * Ignored when the text is empty or no connected thread exists, so a score sent before the
     * link is up is lost.
     */
    public void sendBluetoothScore(String strScore) {
        if (!AppUtils.isEmptyString(strScore) && connectedThread != null) {
            connectedThread.writeBluetoothMessage(strScore);
        }
    }

    /**
     * Runs only when no timer is active. "+91", matched ignoring case, reads "key_otp_timer_india"
     * with default 60, any other code reads "key_otp_timer_outside_india" with default 120. For
     * example 60 becomes 60000 ms, and each one-second tick broadcasts the remaining milliseconds.
     */
    public void startOtpTimer(String countryCode) {

        if (otpTimer == null) {
            long duration = countryCode.equalsIgnoreCase("+91") ? (long) PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).getInteger("key_otp_timer_india", 60)
                    : PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).getInteger("key_otp_timer_outside_india", 120);
            otpTimer = new CountDownTimer(duration * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    sendTimerBroadcastStatic(NorviRex.this, false, l);
                }

                @Override
                public void onFinish() {
                    sendTimerBroadcastStatic(NorviRex.this, true, 0L);
                    // Clearing the field here lets the next startOtpTimer call create a fresh
                    // countdown.
                    cancelOtpTimer();
                }
            }.start();
        }
    }

    /**
     * Stores the name and address, closes the socket of any earlier connect thread, then starts a
     * new one. The close must come first because the new thread's constructor overwrites the
     * shared static bluetoothSocket.
     */
    public void connectBluetooth(String bluetoothDeviceName2, String bluetoothAddress2) {
        bluetoothDeviceName = bluetoothDeviceName2;
        bluetoothAddress = bluetoothAddress2;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothConnectThread bluetoothConnectThread = connectThread;
        if (bluetoothConnectThread != null) {
            bluetoothConnectThread.closeSocket();
        }
        connectThread = new BluetoothConnectThread(bluetoothAdapter, bluetoothAddress2);
        connectThread.start();
    }

    /**
     * Each save method writes Gson JSON to its preference key and then sets the cached field;
     * getters call these when reloading, so a reload rewrites the stored JSON.
     */
    public void saveAppAdsSettings(AppAdsSettings appAdsSettings2) {
        String adsSettingsJson = new Gson().toJson(appAdsSettings2);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("app_ads_settings", adsSettingsJson);
        this.appAdsSettings = appAdsSettings2;
    }

    public void saveAppConfig(AppConfigModel appConfig2) {
        String appConfigJson = new Gson().toJson(appConfig2);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("app_config", appConfigJson);
        this.appConfig = appConfig2;
    }

    public void saveHelpVideos(HelpVideos helpVideos) {
        String helpVideosJson = new Gson().toJson(helpVideos);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("key_help_videos", helpVideosJson);
        this.helpVideos = helpVideos;
    }

    public void savePremiumFeaturesSettings(PremiumFeaturesSettings premiumFeaturesSettings) {
        String premiumFeaturesSettingsJson = new Gson().toJson(premiumFeaturesSettings);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("premium_feature_settings", premiumFeaturesSettingsJson);
        this.premiumFeaturesSettings = premiumFeaturesSettings;
    }

    /**
     * getTrueProfile reads back from the same "true_profile" key written here.
     */
    public void saveTrueProfile(TrueProfile trueProfile2) {

        String trueProfileJson = new Gson().toJson(trueProfile2);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("true_profile", trueProfileJson);
        trueProfile = trueProfile2;
    }

    /**
     * MultiDex runs after super.attachBaseContext so that the base context is in place.
     * Failures are only printed.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with getYourAppConfig through the "your_app_settings" key.
     */
    public void saveYourAppConfig(YourAppConfig yourAppConfig2) {
        String yourAppConfigJson = new Gson().toJson(yourAppConfig2);
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).putString("your_app_settings", yourAppConfigJson);
        yourAppConfig = yourAppConfig2;
    }

    /**
     * Stores mode for later reconnects but uses the matchId argument without storing it, so
     * unsubscribeScorecardTopics targets the stored matchId. These four topics match mode -1
     * without widget.
     */
    public void subscribeScorecardTopics(int matchId, int mode) {
        this.mode = mode;
        subscribeMqttTopic("miniscorecard-" + matchId);
        subscribeMqttTopic("scorecard-" + matchId);
        subscribeMqttTopic("viewercount-" + matchId);
        subscribeMqttTopic("lastsync_android-" + matchId);
    }

    /**
     * Uses the stored matchId, so it must follow a connectMqtt that set it.
     */
    public void subscribeMatchEventTopics( int mode) {
        this.mode = mode;
        subscribeMqttTopic("matchinsights-" + matchId);
        subscribeMqttTopic("matchevent-" + matchId);
    }

    /**
     * Subscribes at QoS 0; with no client it only logs and returns. The outcome is only logged, so
     * callers cannot tell whether the subscription took.
     */
    public void subscribeMqttTopic(final String topic) {
        try {
            if (mqttClient == null) {
                Logger.log(" subscribe return");
            } else {
                mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.subscribed) + topic);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.subscribed_fail) + topic);
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same as subscribeMqttTopic, on the chat client.
     */
    public void subscribeChatTopic(final String topic) {
        try {
            if (chatMqttClient == null) {
                Logger.log(" subscribe return");
            } else {
                chatMqttClient.subscribe(topic, 0, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.subscribed) + topic);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.subscribed_fail) + topic);
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * Uses the stored matchId; the calls are asynchronous and only logged.
     */
    public void unsubscribeScorecardTopics() {
        unsubscribeMqttTopic("miniscorecard-" + matchId);
        unsubscribeMqttTopic("scorecard-" + matchId);
        unsubscribeMqttTopic("viewercount-" + matchId);
        unsubscribeMqttTopic("lastsync_android-" + matchId);
    }

    /**
     * Safe to call when no timer runs; it stops the countdown without a final broadcast.
     */
    public void cancelOtpTimer() {
        CountDownTimer countDownTimer = otpTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            otpTimer = null;
        }
    }

    /**
     * Clears memory and the stored "true_profile", so getTrueProfile returns null afterwards.
     */
    public void clearTrueProfile() {
        trueProfile = null;
        PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME).remove("true_profile");
    }

    /**
     * Undoes subscribeMatchEventTopics for the stored matchId.
     */
    public void unsubscribeMatchInsightsTopics() {
        unsubscribeMqttTopic("matchinsights-" + matchId);
        unsubscribeMqttTopic("matchevent-" + matchId);
    }

    /**
     * Does nothing unless isBluetoothConnected is true. It closes the connected socket and the
     * connect thread's socket, then resets the name and address to null, where onCreate set them
     * to empty strings.
     */
    public void disconnectBluetooth() {
        if (isBluetoothConnected()) {

            BluetoothConnectedThread bluetoothConnectedThread = connectedThread;
            if (bluetoothConnectedThread != null) {
                bluetoothConnectedThread.closeConnection();
            }
            BluetoothConnectThread bluetoothConnectThread = connectThread;
            if (bluetoothConnectThread != null) {
                bluetoothConnectThread.closeSocket();
            }
            bluetoothDeviceName = null;
            bluetoothAddress = null;
            bluetoothConnected = false;
        }
    }

    /**
     * All three must hold: the flag, a non-empty device name and an existing connected thread.
     */
    public boolean isBluetoothConnected() {
        return bluetoothConnected && !AppUtils.isEmptyString(bluetoothDeviceName) && connectedThread != null;
    }

    /**
     * Goes through getCurrentUser, so it may reload the user from preferences.
     */
    public boolean isLoggedOut() {
        return getCurrentUser() == null;
    }

    /**
     * Only the cached object is cleared; "current_user" stays, so the next getCurrentUser reloads
     * it.
     */
    public void clearCurrentUser() {
        currentUser = null;
    }

    public void subscribeMatchEvent() {
        subscribeMqttTopic("matchevent-" + matchId);
    }

    /**
     * Unsubscribes the eight match topics for the stored matchId, then disconnects. Success and
     * failure both close the client and set it to null; with isReconnect true, connectMqtt then
     * runs with the stored type, matchId and mode and isWidget false. Scorer topics are left to
     * disconnectMqttMatch.
     */
    public void disconnectMqtt(final boolean isReconnect) {
        try {
            unsubscribeMqttTopic("pinscore-" + matchId);
            unsubscribeMqttTopic("matchnotification-" + matchId);
            unsubscribeMqttTopic("miniscorecard-" + matchId);
            unsubscribeMqttTopic("scorecard-" + matchId);
            unsubscribeMqttTopic("viewercount-" + matchId);
            unsubscribeMqttTopic("matchinsights-" + matchId);
            unsubscribeMqttTopic("matchevent-" + matchId);
            unsubscribeMqttTopic("lastsync_android-" + matchId);
            if (mqttClient != null) {
                // The unsubscribes above are asynchronous and may still be pending when this
                // disconnect is issued.
                mqttClient.disconnect().setActionCallback(new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.successfully_disconnected));
                        if (mqttClient != null) {
                            mqttClient.close();
                            mqttClient = null;
                        }
                        if (isReconnect) {
                            connectMqtt(getConnectionType(NorviRex.this), getMatchId(NorviRex.this), false, getMode(NorviRex.this));
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.disconnected_anyway));
                        if (mqttClient != null) {
                            mqttClient.close();
                            mqttClient = null;
                        }
                        if (isReconnect) {
                            connectMqtt(getConnectionType(NorviRex.this), getMatchId(NorviRex.this), false, getMode(NorviRex.this));
                        }
                    }
                });
            }
        } catch (MqttException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Unsubscribes both chat topics for the given ids, then disconnects; either outcome closes the
     * client and sets it to null.
     */
    public void disconnectChat( long conversationId,  long userId) {
        try {
            unsubscribeChatTopic(playerChatTopicPrefix + conversationId);

            unsubscribeChatTopic(conversationListTopicPrefix + userId);

            if (chatMqttClient != null) {
                chatMqttClient.disconnect().setActionCallback(new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        logMqttMessage(NorviRex.this, getString(R.string.successfully_disconnected));
                        if (chatMqttClient != null) {
                            chatMqttClient.close();
                            chatMqttClient = null;
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        logMqttMessage(NorviRex.this, getString(R.string.disconnected_anyway));
                        if (chatMqttClient != null) {
                            chatMqttClient.close();
                            chatMqttClient = null;
                        }

                    }
                });
            }
        } catch (MqttException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        setInitialized(true);
        apiClient = ApiClientFactory.createService(NorviRexApi.class, new ApiClientConfig(this));
        apiService = apiClient;
        // Static Bluetooth state is reset to disconnected with empty name and address each time
        // this runs.
        bluetoothConnected = false;
        bluetoothDeviceName = "";
        bluetoothAddress = "";
        ballStatisticsByInnings.put(0, new ArrayList<>());
        // A new session: the road-block ads of the last one no longer count against its limit.
        PreferenceHelper.getInstance(this, AppConstants.APP_PREF).remove(RoadBlockAdDialog.SESSION_KEY);
        // An exception in any step here is printed and skips the rest of this block, for example
        // logger setup when the data source fails.
        try {
            offlineStore = new CricHeroesDataSource(getApplicationContext());
            database = offlineStore;
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            instance = this;
            AppStartup.init(this);
            com.facebook.appevents.AppEventsLogger.activateApp(this);
            Logger.init(getString(R.string.app_name)).setLogLevel(LogLevel.FULL);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the video player factory is configured even if the block above
        // failed.
        VideoViewConfig config = VideoViewConfig.newBuilder().setPlayerFactory(ExoMediaPlayerFactory.create()).build();
        VideoViewManager.setConfig(config);

    }

    /**
     * Unsubscribes the three scorer topics and disconnects. Unlike disconnectMqtt, success closes
     * the client but leaves mqttClient set, and failure only logs. With a null client the
     * disconnect call throws and is printed.
     */
    public void disconnectMqttMatch() {
        try {
            unsubscribeMqttTopic(matchScorerAlertTopicPrefix + matchId);
            unsubscribeMqttTopic(scorerNotificationTopicPrefix + matchId);
            unsubscribeMqttTopic(changeScorerTopicPrefix + matchId);

            mqttClient.disconnect().setActionCallback(new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    logMqttMessage(NorviRex.this, getString(R.string.successfully_disconnected));
                    if (mqttClient != null) {
                        mqttClient.close();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    logMqttMessage(NorviRex.this, getString(R.string.disconnected_anyway));
                }
            });
        } catch (MqttException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Uses the stored matchId.
     */
    public void unsubscribePinScore() {
        unsubscribeMqttTopic("pinscore-" + matchId);
    }

    /**
     * With a null client the call throws inside the try and is only printed; results are logged
     * through the listener.
     */
    public void unsubscribeMqttTopic(final String topic) {
        try {
            mqttClient.unsubscribe(topic, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    logMqttMessage(NorviRex.this, getString(R.string.unsubscribed) + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    logMqttMessage(NorviRex.this, getString(R.string.unsubscribed_fail) + topic);
                    if (exception != null) {
                        exception.printStackTrace();
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Null when no user is stored; otherwise the token of the cached or reloaded user.
     */
    public String getAccessToken2() {
        if (isLoggedOut()) {
            return null;
        }
        return getCurrentUser().getAccessToken();
    }

    /**
     * Same as unsubscribeMqttTopic, on the chat client.
     */
    public void unsubscribeChatTopic(final String topic) {
        try {
            chatMqttClient.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    logMqttMessage(NorviRex.this, getString(R.string.unsubscribed) + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    logMqttMessage(NorviRex.this, getString(R.string.unsubscribed_fail) + topic);
                    if (exception != null) {
                        exception.printStackTrace();
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void setInitialized(boolean initialized2) {
        initialized = initialized2;
    }

    /**
     * Topic is "playerChat-" followed by the id, for example "playerChat-88".
     */
    public void subscribePlayerChat( long conversationId) {
        subscribeChatTopic(playerChatTopicPrefix + conversationId);
    }

    /**
     * Topic is "conversationList-" followed by the user id.
     */
    public void subscribeConversationList( long userId) {
        subscribeChatTopic(conversationListTopicPrefix + userId);
    }

    public final void logMqtt(String message) {
        Logger.log("MQTT LOG: " + message);
    }

    public void unsubscribePlayerChat(long conversationId) {
        unsubscribeChatTopic(playerChatTopicPrefix + conversationId);
    }

    public void unsubscribeConversationList(long userId) {
        unsubscribeChatTopic(conversationListTopicPrefix + userId);
    }

    public void unsubscribeMatchNotification() {
        unsubscribeMqttTopic("matchnotification-" + matchId);
    }

    /**
     * Never returns null: a blank preference or a failed parse yields a new uncached
     * AppAdsSettings.
     */
    public AppAdsSettings getAppAdsSettings() {
        if (appAdsSettings == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("app_ads_settings");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return new AppAdsSettings();
            }
            try {
                saveAppAdsSettings(new Gson().fromJson(userData, AppAdsSettings.class));
            } catch (Exception e) {
            }
        }
        AppAdsSettings appAdsSettings2 = appAdsSettings;
        if (appAdsSettings2 == null) {
            return new AppAdsSettings();
        }
        return appAdsSettings2;
    }

    /**
     * Same rule as getAppAdsSettings: a blank value or failed parse gives a new empty
     * AppConfigModel.
     */
    public AppConfigModel getAppConfig() {
        if (appConfig == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("app_config");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return new AppConfigModel();
            }
            try {
                saveAppConfig(new Gson().fromJson(userData, AppConfigModel.class));
            } catch (Exception e) {
            }
        }
        AppConfigModel appConfig2 = appConfig;
        if (appConfig2 == null) {
            return new AppConfigModel();
        }
        return appConfig2;
    }

    /**
     * Parses straight into the field without a save method, so nothing is written back; blank or
     * unparsable data gives a new object.
     */
    public CricketStarSettings getCricketStarSettings() {
        if (cricketStarSettings == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("cricket_star_settings");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return new CricketStarSettings();
            }
            try {
                cricketStarSettings = new Gson().fromJson(userData, CricketStarSettings.class);
            } catch (Exception e) {
            }
        }
        CricketStarSettings cricketStarSettings2 = cricketStarSettings;
        if (cricketStarSettings2 == null) {
            return new CricketStarSettings();
        }
        return cricketStarSettings2;
    }

    /**
     * A blank "current_user" returns null. The parse is outside any try, so a malformed stored
     * value throws to the caller.
     */
    public User getCurrentUser() {
        if (currentUser == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("current_user");
            if (userData.trim().length() == 0) {
                return null;
            }
            saveCurrentUser(new Gson().fromJson(userData, JsonObject.class));
        }
        return currentUser;
    }

    /**
     * Builds the data source only when missing; an IOException or JSONException is printed and
     * null returned. The database alias is not updated here.
     */
    public CricHeroesDataSource getOfflineStore() {
        if (offlineStore == null) {
            try {
                offlineStore = new CricHeroesDataSource(getApplicationContext());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return offlineStore;
    }

    /**
     * Null when nothing is stored or parsing fails, unlike the settings getters that return new
     * objects.
     */
    public HelpVideos getHelpVideos() {
        if (helpVideos == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("key_help_videos");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return null;
            }
            try {
                saveHelpVideos(new Gson().fromJson(userData, HelpVideos.class));
            } catch (Exception e) {
            }
        }
        return helpVideos;
    }

    /**
     * Same null rule as getHelpVideos.
     */
    public PremiumFeaturesSettings getPremiumFeaturesSettings() {
        if (premiumFeaturesSettings == null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREFS_NAME);
            String userData = preferenceHelper.getString("premium_feature_settings");
            Logger.logFormat("Raw user data from preference: '%s'", userData);
            if (userData.trim().length() == 0) {
                return null;
            }
            try {
                savePremiumFeaturesSettings(new Gson().fromJson(userData, PremiumFeaturesSettings.class));
            } catch (Exception e) {
            }
        }
        return premiumFeaturesSettings;
    }

    /**
     * Concatenation turns a null directory into the text "null" instead of returning null.
     */
    public String getPicturesPath() {
        return "" + getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * These static helpers take the instance explicitly and are called from the anonymous
     * callbacks and timer above.
     */
    public static void logMqttMessage(NorviRex norviRex, String message) {
        norviRex.logMqtt(message);
    }

    /**
     * Read at callback time, so a mode set after connecting changes what reconnects subscribe.
     */
    public static int getMode(NorviRex norviRex) {
        return norviRex.mode;
    }

    public static int getMatchId(NorviRex norviRex) {
        return norviRex.matchId;
    }

    public static void broadcastMqttMessage(NorviRex norviRex, String topic, String mqttMsg) {
        norviRex.sendMqttBroadcast(topic, mqttMsg);
    }

    public static String getMatchVideoTopicPrefix(NorviRex norviRex) {
        return norviRex.matchVideoTopicPrefix;
    }

    public static ConnectionType getConnectionType(NorviRex norviRex) {
        return norviRex.connectionType;
    }

    public static void sendTimerBroadcastStatic(NorviRex norviRex, boolean isFinishActivity, Long timeStamp) {
        norviRex.sendTimerBroadcast(isFinishActivity, timeStamp);
    }

    public static void sendPublishStatusStatic(NorviRex norviRex, boolean status) {
        norviRex.sendPublishStatusBroadcast(status);
    }

    /**
     * Selects the topic set in the connect callbacks; MARKETPLACE matches no branch there.
     */
    public enum ConnectionType {
        MATCH,
        MARKETPLACE,
        SCORING_REQUEST;
    }

    /**
     * Returns the value assigned, so callers can use it in an expression.
     */
    public static boolean setBluetoothConnected(boolean isConnected) {
        return bluetoothConnected = isConnected;
    }

    /**
     * The constructor looks up the device, takes its first advertised service UUID and creates an
     * insecure RFCOMM socket. With no UUIDs or a failed create, the shared bluetoothSocket becomes
     * null, and run reports disconnected.
     */
    public static class BluetoothConnectThread extends Thread {
        public BluetoothConnectThread(BluetoothAdapter bluetoothAdapter, String bluetoothAddress) {
            BluetoothSocket temp = null;
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bluetoothAddress);
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null && uuids.length > 0) {
                ParcelUuid parcelUuid = uuids[0];
                UUID uuid = parcelUuid.getUuid();
                try {
                    temp = device.createInsecureRfcommSocketToServiceRecord(uuid);
                } catch (IOException e1) {
                    Log.e("ContentValues", "Socket's create() method failed", e1);
                }
            }
            bluetoothSocket = temp;
        }

        /**
         * Closes whatever socket the static field holds at call time, which may belong to a newer
         * thread.
         */
        public void closeSocket() {
            if (bluetoothSocket == null) {
                return;
            }
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                Log.e("ContentValues", "Could not close the client socket", e);
            }
        }


        /**
         * Stops discovery before the blocking connect; with no socket it reports disconnected and
         * returns.
         */
        @Override
        public void run() {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            if (bluetoothSocket == null) {
                setBluetoothConnected(false);
                sendBluetoothStatusBroadcast();
                return;
            }
            try {
                // Blocks until connected or failed; on failure the socket is closed and
                // disconnected is broadcast.
                bluetoothSocket.connect();
                Log.e("Status", "Device connected");
                setBluetoothConnected(true);
                sendBluetoothStatusBroadcast();
            } catch (IOException connectException) {
                connectException.printStackTrace();
                try {
                    bluetoothSocket.close();
                    Log.e("Status", "Cannot connect to device");
                    setBluetoothConnected(false);
                    sendBluetoothStatusBroadcast();
                } catch (IOException closeException) {
                    Log.e("ContentValues", "Could not close the client socket", closeException);
                }
                return;
            }
            // BluetoothConnectedThread does not override run, so this call returns at once; the
            // object only holds the socket and streams for writeBluetoothMessage.
            connectedThread = new BluetoothConnectedThread(bluetoothSocket);
            connectedThread.run();
        }
    }

    /**
     * If either stream cannot be fetched, its field stays null.
     */
    public static class BluetoothConnectedThread extends Thread {
        public final InputStream inputStream;
        public final OutputStream outputStream;
        public final BluetoothSocket socket;

        public BluetoothConnectedThread(BluetoothSocket socket) {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            this.socket = socket;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        /**
         * Encodes with the platform default charset and writes on the caller's thread; an
         * IOException is logged and the message is lost.
         */
        public void writeBluetoothMessage(String message) {
            byte[] msgBuffer = message.getBytes();
            try {
                Logger.log("Bluetooth score " + message);

                outputStream.write(msgBuffer);
            } catch (IOException e) {
                Log.e("Send Error", "Unable to send message", e);
            }
        }


        /**
         * Close errors are ignored, so callers cannot tell whether the socket closed.
         */
        public void closeConnection() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    // Other names the callers use for the members above.
    public interface MqttTopicType { ConnectionType MATCH = ConnectionType.MATCH, MARKETPLACE = ConnectionType.MARKETPLACE, SCORING_REQUEST = ConnectionType.SCORING_REQUEST; }
    /**
     * Set in onCreate to the same object as apiClient.
     */
    public static NorviRexApi apiService;
    /**
     * Set in onCreate only; getOfflineStore does not update it.
     */
    public static CricHeroesDataSource database;
    /**
     * Same values as the match-event and match-insights prefixes above.
     */
    public final String topicMatchEvent = matchEventTopicPrefix;
    public final String topicMatchInsights = matchInsightsTopicPrefix;
    /**
     * Same as getInstance, so it may create and initialize an instance.
     */
    public static NorviRex getApp() { return getInstance(); }
    /**
     * Only connects; while a connection exists it returns without subscribing.
     */
    public void subscribeMqtt(ConnectionType type, int matchId, boolean isWidget, int mode) { connectMqtt(type, matchId, isWidget, mode); }
    /**
     * Subscribes the insights and event topics for the stored matchId and stores mode.
     */
    public void resubscribeMqtt(int mode) { subscribeMatchEventTopics(mode); }
    /**
     * Same as connectBluetooth with the given name and address.
     */
    public void connectToPrinter(String deviceName, String deviceAddress) { connectBluetooth(deviceName, deviceAddress); }
    /**
     * All three token aliases return null when no user is stored.
     */
    public String getAccessToken() { return getAccessToken2(); }
    public String getApiToken() { return getAccessToken2(); }
    public String getUserToken() { return getAccessToken2(); }
    /**
     * True whenever no current user can be loaded.
     */
    public boolean isGuestUser() { return isLoggedOut(); }
    /**
     * May return null if the data source cannot be built.
     */
    public CricHeroesDataSource getDatabase() { return getOfflineStore(); }
}

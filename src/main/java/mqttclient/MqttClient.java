package mqttclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The app's MQTT client: Paho's asynchronous client for one broker URI and client id, with the
 * session kept in memory. Listeners and the callback run on Paho's threads.
 */
public class MqttClient {
    private final MqttAsyncClient client;

    public MqttClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallbackExtended callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) throws MqttException {
        return client.connect(options, userContext, listener);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener listener) throws MqttException {
        return client.publish(topic, message, userContext, listener);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) throws MqttException {
        return client.subscribe(topic, qos, userContext, listener);
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener listener) throws MqttException {
        return client.unsubscribe(topic, userContext, listener);
    }

    /**
     * Callers set the listener on the returned token after this returns, when Paho may already
     * have finished. The outcome is therefore posted to the main thread and handed to whatever
     * listener the token holds by then.
     */
    public IMqttToken disconnect() throws MqttException {
        final MqttToken handle = new MqttToken(client.getClientId());
        final Handler main = new Handler(Looper.getMainLooper());
        client.disconnect(null, new IMqttActionListener() {
            @Override
            public void onSuccess(final IMqttToken token) {
                main.post(() -> {
                    if (handle.getActionCallback() != null) handle.getActionCallback().onSuccess(token);
                });
            }

            @Override
            public void onFailure(final IMqttToken token, final Throwable exception) {
                main.post(() -> {
                    if (handle.getActionCallback() != null) handle.getActionCallback().onFailure(token, exception);
                });
            }
        });
        return handle;
    }

    /** Frees the client's resources; a failure is only printed. */
    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}

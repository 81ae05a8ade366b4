package com.norvirex.norvirex;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;

/**
 * Debian's mosquitto on this machine, on the port of the app's broker setting norvirex.mqtt.url
 * (the build reserves a free one). Started once for the test run.
 */
public final class TestBroker {
    private static Process broker;

    private TestBroker() {
    }

    public static synchronized void start() throws Exception {
        URI uri = URI.create(System.getProperty("norvirex.mqtt.url"));
        if (broker != null || listening(uri.getPort())) {
            return;
        }
        String command = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        broker = new ProcessBuilder(command, "-p", String.valueOf(uri.getPort())).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        for (int i = 0; i < 100 && !listening(uri.getPort()); i++) {
            Thread.sleep(50);
        }
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

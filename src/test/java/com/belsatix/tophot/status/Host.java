package com.belsatix.tophot.status;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.belsatix.tophot.status.util.AppConfig;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The host's part of a start, for the launcher and the tests: the stand-in server with the sample
 * catalogue on the port the bundled settings name, the provider Picasso's manifest would register,
 * the storage permissions a user grants, and the IP-info setting pointed at the stand-in.
 */
public final class Host {

    public static int port() throws Exception {
        return new URL(AppConfig.baseUrl).getPort();
    }

    public static void start() throws Exception {
        int port = port();
        if (!listening(port)) {
            StandInServer.start(new File("stubs/catalogue/catalogue.json"), new File("stubs/catalogue/media"), port);
        }
        AppConfig.ipInfoUrl = "http://localhost:" + port + "/";
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lets the main looper and the network run until the condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}

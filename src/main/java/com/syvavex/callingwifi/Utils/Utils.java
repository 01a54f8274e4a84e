package com.syvavex.callingwifi.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled JSON data from assets. A file that cannot be read gives null, which the
 * screens' JSON parsing turns into an empty list.
 */
public class Utils {

    public static String loadSuportDeviceData(Context context) {
        return loadAsset(context, "supported_devices.json");
    }

    public static String loadGlobalNetworkData(Context context) {
        return loadAsset(context, "global_network.json");
    }

    private static String loadAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

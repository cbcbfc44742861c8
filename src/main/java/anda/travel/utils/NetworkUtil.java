/*
 * Reports connectivity through ConnectivityManager and finds a local IPv4 address by walking the
 * network interfaces.
 */
package anda.travel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or "127.0.0.1" when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are tried in the order the system lists them, and the
            // first match wins. With Wi-Fi and mobile both up, either one's address may be
            // returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // The error is logged, and the loopback fallback below is returned.
            Logger.e("NetworkUtil", "getIpAddress(): " + e);
        }
        return "127.0.0.1";
    }
}

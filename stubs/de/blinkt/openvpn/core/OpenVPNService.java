package de.blinkt.openvpn.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the OpenVPN for Android library's VPN service, which no registry serves; a device
 * tunnel can't be had here. It opens a TCP connection to the kept profile's remote, sends the
 * username and password, and keeps the connection alive with a ping a second. It reports its
 * state to the app with "MESSAGE" broadcasts: "Status" CONNECTED (with the traffic in "MSG",
 * counted in bytes on that connection, resent while connected), NOTCONNECTED (refused, unreachable
 * or stopped by its management) or NOPROCESS (the remote closed the connection).
 */
public class OpenVPNService extends Service {

    public static final String CONNECTED = "CONNECTED";
    public static final String NOT_CONNECTED = "NOTCONNECTED";
    public static final String NO_PROCESS = "NOPROCESS";
    /** The action of the activity that the notification's disconnect opens. */
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";
    private static final String CHANNEL = "openvpn";
    private static final int NOTIFICATION_ID = 1194;

    private final IBinder binder = new LocalBinder();
    private final Management management = new Management();
    private volatile Socket socket;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    public class Management {
        /** Ends the connection. */
        public boolean stopVPN(boolean replaceConnection) {
            Socket current = socket;
            if (current == null) {
                return false;
            }
            try {
                current.close();
            } catch (IOException ignored) {
            }
            return true;
        }
    }

    public Management getManagement() {
        return management;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String[] profile = ProfileManager.getConnectedVpnProfile();
        if (profile != null) {
            // Kept at once, so that stopVPN() also ends a connection that is still being made.
            final Socket created = new Socket();
            socket = created;
            new Thread(() -> run(profile, created)).start();
        }
        return START_NOT_STICKY;
    }

    private void run(String[] profile, Socket created) {
        String status = NOT_CONNECTED;
        long received = 0;
        long sent = 0;
        try (Socket connection = created) {
            connection.connect(new InetSocketAddress(profile[0], Integer.parseInt(profile[1])), 5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = connection.getOutputStream();
            sent += write(out, profile[2] + "\n" + profile[3] + "\n");
            String answer = in.readLine();
            if (answer == null || !answer.equals("AUTH_OK")) {
                return;
            }
            received += answer.length() + 1;
            while (!connection.isClosed()) {
                report(CONNECTED, "↓ " + received + " - ↑ " + sent);
                sent += write(out, "PING\n");
                String echo = in.readLine();
                if (echo == null) {
                    status = NO_PROCESS;
                    return;
                }
                received += echo.length() + 1;
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // Unreachable, or closed by stopVPN: not connected.
        } finally {
            report(status, "");
            if (socket == created) {
                socket = null;
            }
        }
    }

    private static int write(OutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes);
        out.flush();
        return bytes.length;
    }

    /** Broadcasts the state on the main thread, and shows the notification while connected. */
    private void report(String status, String traffic) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (status.equals(CONNECTED)) {
                PendingIntent disconnect = PendingIntent.getActivity(this, 0,
                        new Intent(DISCONNECT_VPN).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
                manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL)
                        .setSmallIcon(android.R.drawable.ic_lock_lock)
                        .setContentTitle("VPN connected")
                        .setContentText(traffic)
                        .setOngoing(true)
                        .addAction(0, "Disconnect", disconnect)
                        .build());
            } else {
                manager.cancel(NOTIFICATION_ID);
            }
            sendBroadcast(new Intent("MESSAGE").setPackage(getPackageName())
                    .putExtra("Status", status).putExtra("MSG", traffic));
        });
    }
}

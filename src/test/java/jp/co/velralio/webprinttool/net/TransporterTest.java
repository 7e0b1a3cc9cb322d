package jp.co.velralio.webprinttool.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransporterTest {

    /** The size of the file sent. */
    private static final int SIZE = 8 * 1024 * 1024;

    @TempDir
    File dir;

    private ServerSocket server;
    /** The byte count a slow receiver got before the connection closed. */
    private CompletableFuture<Long> received;
    private Transporter transporter;

    /** Connects to a slow receiver and starts sending an 8 MB file; the result is the send's status. */
    private CompletableFuture<NetworkStatus> send() throws Exception {
        File file = new File(dir, "big.prn");
        Files.write(file.toPath(), new byte[SIZE]);
        server = new ServerSocket(0);
        received = CompletableFuture.supplyAsync(() -> {
            try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
                long n = 0;
                byte[] b = new byte[1024];
                for (int r; (r = in.read(b)) > 0; n += r) {
                    Thread.sleep(1);
                }
                return n;
            } catch (Exception e) {
                return -1L;
            }
        });
        transporter = new Transporter("127.0.0.1", server.getLocalPort());
        assertEquals(NetworkStatus.NO_ERROR, transporter.connectPrinter());
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write("HEAD".getBytes());
        transporter.setHeadData(head);
        return CompletableFuture.supplyAsync(() -> transporter.sendFile(file, 0));
    }

    @AfterEach
    void close() throws Exception {
        server.close();
    }

    /** Cancel: the send pauses, a resume lets it go on, and a later cancel pauses again until stopped. */
    @Test
    void cancelPausesAgainAfterAResumeAndStops() throws Exception {
        CompletableFuture<NetworkStatus> send = send();
        transporter.doSuspend();
        transporter.doResume();
        Thread.sleep(1500);
        long afterResume = transporter.getSentDataSize();
        transporter.doSuspend();
        Thread.sleep(2500);
        long paused = transporter.getSentDataSize();
        assertThrows(TimeoutException.class, () -> send.get(1500, TimeUnit.MILLISECONDS));
        assertEquals(paused, transporter.getSentDataSize());
        assertTrue(afterResume > 0);

        transporter.doStop();
        assertEquals(NetworkStatus.USER_CANCEL, send.get(5, TimeUnit.SECONDS));
        assertTrue(received.get(5, TimeUnit.SECONDS) < SIZE);
    }

    /** A stop without a pause ends the send before the rest of the file goes out. */
    @Test
    void stopWithoutPauseEndsTheSend() throws Exception {
        CompletableFuture<NetworkStatus> send = send();
        Thread.sleep(500);
        transporter.doStop();
        assertEquals(NetworkStatus.USER_CANCEL, send.get(5, TimeUnit.SECONDS));
        assertTrue(received.get(5, TimeUnit.SECONDS) < SIZE);
    }
}

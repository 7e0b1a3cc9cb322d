package jp.co.velralio.webprinttool.define;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebPrintLogTest {

    /** Log output can be turned on before anything has been logged, as in a program that has just loaded. */
    @Test
    void logOutputTurnsOnBeforeAnyLogging(@TempDir File dir) throws Exception {
        URL classes = WebPrintLog.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader fresh = new URLClassLoader(new URL[] { classes }, null)) {
            Class<?> log = fresh.loadClass(WebPrintLog.class.getName());
            assertEquals("NO_ERROR", String.valueOf(log.getMethod("enableLog", String.class).invoke(null, new File(dir, "a.log").getPath())));
            log.getMethod("cleanUp").invoke(null);
        }
    }
}

/*
 * Lets only one instance run per working directory by holding an OS file lock, builds the client's
 * long-lived components, and then parks the main thread for good. The components live in static
 * fields behind static getters, so the other classes reach each other through this class instead
 * of passing references. SCHEDULER and SERVICE are shared by all of them. The process ends only
 * through System.exit or an external shutdown, which runs the hooks that release the lock.
 */
package xyz.selviza.client;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelvizaClientApplication {

    private static final Logger log = LoggerFactory.getLogger(SelvizaClientApplication.class);

    public static final VersionDescription VERSION = VersionDescription.from("1.0.18");

    /**
     * One thread runs every scheduled task, so update checks, pings, ping timeouts and delayed
     * notices run one after another, and a slow task delays all the rest.
     */
    public static final ScheduledExecutorService SCHEDULER;
    public static final ExecutorService SERVICE;

    private static final String LOCK_FILE_NAME = "_SelvizaLock";

    static {
        SCHEDULER = Executors.newSingleThreadScheduledExecutor();
        SERVICE = Executors.newCachedThreadPool();
    }

    private static TrayIconManager trayIconManager;
    private static WebsocketClient websocketClient;
    private static GameStateProcessor gameStateProcessor;
    private static UpdateManager updateManager;
    private static ReplaySettingsChecker replaySettingsChecker;

    public static void main(String[] args) throws Exception {
        if (!shouldStartup()) {
            return;
        }
        // Order matters here. WebsocketClient's constructor starts connecting, and its open
        // callback calls getTrayIconManager and getGameStateProcessor, so both must be assigned
        // first. UpdateManager runs its first check synchronously and may exit the process before
        // anything else starts.
        updateManager = new UpdateManager();
        gameStateProcessor = new GameStateProcessor();
        trayIconManager = new TrayIconManager();
        websocketClient = new WebsocketClient();
        replaySettingsChecker = new ReplaySettingsChecker();
        try (var files = Files.list(Paths.get(Registry.getInstallationDirectory() + "\\Logs"))) {
            files
                .filter(p -> p.getFileName().toString().startsWith("SelvizaClientLog"))
                .forEach(p -> {
                    try {
                        Files.delete(p);
                    } catch (IOException e) {
                        log.warn("Can't clean file: " + e.getMessage());
                    }
                });
        } catch (Exception e) {
            log.warn("Error during cleanup: " + e.getMessage());
        }
        // Nothing counts this latch down, so main blocks forever while the other threads do the
        // work.
        CountDownLatch cl = new CountDownLatch(1);
        cl.await();
    }

    private static boolean shouldStartup() {
        try {
            File file = new File(LOCK_FILE_NAME);
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            // tryLock returns null when another process holds the lock. A second attempt in the
            // same JVM throws instead, and the catch below also turns that into false.
            FileLock fileLock = randomAccessFile.getChannel().tryLock();
            if (fileLock == null) {
                return false;
            }
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    fileLock.release();
                    randomAccessFile.close();
                    file.delete();
                } catch (Exception e) {
                    log.error("Unable to remove lock file: " + LOCK_FILE_NAME, e);
                }
            }));
            return true;
        } catch (Exception e) {
            log.error("Unable to create and/or lock file: " + LOCK_FILE_NAME, e);
            return false;
        }
    }

    public static TrayIconManager getTrayIconManager() {
        return trayIconManager;
    }

    public static WebsocketClient getWebsocketClient() {
        return websocketClient;
    }

    public static GameStateProcessor getGameStateProcessor() {
        return gameStateProcessor;
    }

    public static UpdateManager getUpdateManager() {
        return updateManager;
    }

    public static ReplaySettingsChecker getReplaySettingsChecker() {
        return replaySettingsChecker;
    }
}

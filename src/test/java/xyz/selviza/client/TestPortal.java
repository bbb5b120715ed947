package xyz.selviza.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import stubs.ReplayPortal;

/**
 * The stand-in portal that the tests of one run share, on 127.0.0.1, with the client's two address
 * settings pointed at it; it stops when the test run ends.
 */
final class TestPortal {

    static final Path FOLDER = Path.of("target", "portal");

    private static ReplayPortal portal;

    static synchronized ReplayPortal get() throws Exception {
        if (portal == null) {
            // Clears files from earlier runs, deepest paths first so folders are empty when
            // deleted; the portal asks for an upload only when no replay file exists.
            if (Files.exists(FOLDER)) {
                try (Stream<Path> old = Files.walk(FOLDER)) {
                    old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            // Port 0 lets the system choose free ports; getPort and httpPort read back the bound
            // ones.
            portal = new ReplayPortal(FOLDER, 0, 0).begin();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    portal.end();
                } catch (InterruptedException ignored) {
                }
            }));
            // Set after the portal starts, since only then are its ports known.
            System.setProperty("selviza.websocketUrl", "ws://127.0.0.1:" + portal.getPort() + "/api/internal/v1/client-ws");
            System.setProperty("selviza.releaseUrl", "http://127.0.0.1:" + portal.httpPort() + "/static/client-release");
        }
        return portal;
    }

    /** The first line the portal printed that holds every part, waiting up to the given seconds; null if none. */
    static String await(int seconds, String... parts) throws InterruptedException {
        return awaitAfter(0, seconds, parts);
    }

    /** As await, but only among the lines printed after the first mark ones. */
    static String awaitAfter(int mark, int seconds, String... parts) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Lines before the mark are skipped; a mark taken from lines.size() skips all earlier
            // output.
            for (String line : portal.lines.subList(mark, portal.lines.size())) {
                if (Arrays.stream(parts).allMatch(line::contains)) {
                    return line;
                }
            }
            // Time is checked after a scan, so a wait of 0 still looks once.
            if (System.currentTimeMillis() > end) {
                return null;
            }
            Thread.sleep(100);
        }
    }
}

package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The client as main joins it, against the stand-in portal, with the game's files written under the
 * tests' LOCALAPPDATA. The test that drops the connection runs last, so that the others see one connection.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SelvizaClientApplicationTest {

    private static final String EPIC_ID = "0123456789abcdef0123456789abcdef";
    private static final Path LOCAL_APP_DATA = Path.of(System.getenv("LOCALAPPDATA"));
    private static final Path LOG = LogProcessor.LOG_DIRECTORY_PATH.resolve(LogProcessor.LOG_FILE_NAME);
    private static final Path DEMOS = LOCAL_APP_DATA.resolve("Demos");
    private static final Path SETTINGS = LOCAL_APP_DATA.resolve("FortniteGame/Saved/Cloud/account/ClientSettings.Sav");
    /**
     * At start-up, old files named SelvizaClientLog- here must be removed while other files stay,
     * as the first test checks.
     */
    private static final Path INSTALL_LOGS = Path.of(Registry.getInstallationDirectory() + "\\Logs");
    private static final LocalDateTime FIRST_MATCH = LocalDateTime.of(2026, 12, 12, 10, 0, 10);
    /**
     * Filled with seeded random bytes so the uploaded copy can be compared byte for byte. Its
     * length shows up as bytes=20000 in the upload result.
     */
    private static final byte[] REPLAY = new byte[20_000];

    @BeforeAll
    static void startClient() throws Exception {
        // The portal has to exist first, because TestPortal.get sets the two address properties
        // that point the client at it.
        TestPortal.get();
        Files.createDirectories(INSTALL_LOGS);
        Files.writeString(INSTALL_LOGS.resolve("SelvizaClientLog-old.txt"), "old");
        Files.writeString(INSTALL_LOGS.resolve("kept.txt"), "kept");
        // Recording starts off, so the warning test first sees replaysEnabled=false.
        ClientSettingsUtilTest.writeSettings(SETTINGS, ClientSettingsUtilTest.RECORDING_OFF, 0);
        Files.createDirectories(LOG.getParent());
        Files.createDirectories(DEMOS);
        new Random(1).nextBytes(REPLAY);
        Files.write(replayFile(FIRST_MATCH), REPLAY);
        // The first match is already in the log before the client starts, so reports for it show
        // that the client reads lines already present.
        Files.writeString(LOG, match("a".repeat(32), FIRST_MATCH));
        Thread main = new Thread(() -> {
            try {
                SelvizaClientApplication.main(new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A daemon thread, so the client does not keep the test JVM alive after the tests finish.
        main.setDaemon(true);
        main.start();
    }

    /** The replay file that the game names in local time for a start logged (in UTC) at the given time. */
    private static Path replayFile(LocalDateTime loggedStart) {
        // For a start logged at 10:00:10 with a system zone of UTC+1, the name is
        // UnsavedReplay-2026.12.12-11.00.10.replay.
        var local = loggedStart.atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault());
        return DEMOS.resolve(local.format(DateTimeFormatter.ofPattern("'UnsavedReplay-'yyyy.MM.dd-HH.mm.ss'.replay'")));
    }

    /** The log of one match, from login to the return to the lobby, with the replay started at the given time. */
    private static String match(String sessionId, LocalDateTime start) {
        String at = "[" + start.format(DateTimeFormatter.ofPattern("yyyy.MM.dd-HH.mm.ss")) + ":000][  7]";
        // An entry is handed on only when the next one begins, so the closing LogInit line
        // releases the return-to-lobby entry before it.
        return String.join("\n",
            at + "LogOnlineAccount: Display: Successfully logged in user. UserId=[" + EPIC_ID + "] DisplayName=[Player]",
            at + "LogMatchmakingServiceClient: Verbose: ObtainTicket_HttpRequestComplete - Status: 200 Response: \"{",
            "\t\"serviceUrl\": \"wss://matchmaking.example:443\",",
            "\t\"ticketType\": \"mms-player\",",
            "\t\"payload\": \"ticket-" + sessionId + "\",",
            "\t\"signature\": \"signature\"",
            "}\"",
            at + "LogMatchmakingServiceClient: HandlePlayMessage - Received session assignment: '" + sessionId + "'",
            at + "LogLocalFileReplay: Writing replay to '" + DEMOS + "' with streamname 'x'",
            at + "LogDemo: StopDemo: stopped",
            at + "LogOnlineGame: FortPC::ReturnToMainMenu()",
            at + "LogParty: Verbose: UFortPartyMember::HandleLocationChanged for [Player] from [ReturningToFrontEnd] to [PreLobby] in [Party]",
            at + "LogInit: next entry") + "\n";
    }

    private static boolean trayShows(String reason) {
        return Arrays.stream(SystemTray.getSystemTray().getTrayIcons()).map(TrayIcon::getToolTip).anyMatch(t -> t.contains(reason));
    }

    @Test
    void startsOnceAndCleansOldClientLogs() throws Exception {
        assertNotNull(TestPortal.await(30, "Connection opened"));
        assertFalse(Files.exists(INSTALL_LOGS.resolve("SelvizaClientLog-old.txt")));
        assertTrue(Files.exists(INSTALL_LOGS.resolve("kept.txt")));
        // A second instance, launched with this JVM's command and class path, must end on its own
        // within 30 seconds with exit code 0.
        Process second = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(), "-cp",
            System.getProperty("java.class.path"), SelvizaClientApplication.class.getName()).inheritIO().start();
        try {
            assertTrue(second.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, second.exitValue());
        } finally {
            second.destroyForcibly();
        }
    }

    @Test
    void pingIsAcknowledged() throws Exception {
        assertNotNull(TestPortal.await(30, "Ping ", "version=1.0.18"));
        // Without the ack the client closes the connection 30 seconds after its ping.
        Thread.sleep(32_000);
        // A zero wait checks only the lines printed so far; null means the portal has not seen the
        // connection close.
        assertNull(TestPortal.await(0, "Connection closed"));
    }

    @Test
    void reportsTheMatchAndUploadsItsReplay() throws Exception {
        String session = "sessionId=" + "a".repeat(32);
        assertNotNull(TestPortal.await(30, "MatchStart epicId=" + EPIC_ID, session));
        assertNotNull(TestPortal.await(30, "MatchExit epicId=" + EPIC_ID, session));
        // The offer carries the replay file's time in UTC and the payload of the ticket logged
        // before that session's play message.
        assertNotNull(TestPortal.await(30, "ReplayOffer epicId=" + EPIC_ID, session, "timestamp=2026-12-12T10:00:10Z",
            "ticket=ticket-" + "a".repeat(32)));
        assertNotNull(TestPortal.await(30, "ReplayUploadResult", session, "bytes=20000"));
        // The portal stores each upload in its folder as <sessionId>.replay, so the stored bytes
        // must equal the file written at start.
        assertArrayEquals(REPLAY, Files.readAllBytes(TestPortal.FOLDER.resolve("a".repeat(32) + ".replay")));
    }

    @Test
    void offersOnlyAReplayFileFromFiveSecondsBeforeToFourAfterTheLoggedStart() throws Exception {
        LocalDateTime start = LocalDateTime.of(2026, 12, 12, 11, 0, 10);
        // The starts are 11:00:10, 11:01:10 and 11:02:10. Files sit 5 s before the first, 4 s
        // after the second and 5 s after the third, so only the third falls outside the window and
        // should never be offered.
        Files.write(replayFile(start.minusSeconds(5)), REPLAY);
        Files.write(replayFile(start.plusMinutes(1).plusSeconds(4)), REPLAY);
        Files.write(replayFile(start.plusMinutes(2).plusSeconds(5)), REPLAY);
        Files.writeString(LOG, match("b".repeat(32), start) + match("c".repeat(32), start.plusMinutes(1))
            + match("d".repeat(32), start.plusMinutes(2)), StandardOpenOption.APPEND);
        // The offered timestamp is the file's time, 11:00:05, not the logged start.
        assertNotNull(TestPortal.await(30, "ReplayOffer", "sessionId=" + "b".repeat(32), "timestamp=2026-12-12T11:00:05Z"));
        assertNotNull(TestPortal.await(30, "ReplayOffer", "sessionId=" + "c".repeat(32), "timestamp=2026-12-12T11:01:14Z"));
        assertNotNull(TestPortal.await(30, "ReplayUploadResult", "sessionId=" + "c".repeat(32)));
        assertNotNull(TestPortal.await(30, "MatchExit", "sessionId=" + "d".repeat(32)));
        // The MatchExit above shows the last match was processed, so eight quiet seconds with no
        // offer for it count as none coming.
        assertNull(TestPortal.await(8, "ReplayOffer", "sessionId=" + "d".repeat(32)));
    }

    @Test
    void warnsWhileReplayRecordingIsOffAndTellsThePortal() throws Exception {
        assertNotNull(TestPortal.await(30, "ReplaySettingsUpdate epicId=" + EPIC_ID + " replaysEnabled=false"));
        assertTrue(trayShows("Replays disabled"));
        // Rewriting the same settings file must be noticed without a restart: the report flips and
        // the tray reason clears.
        ClientSettingsUtilTest.writeSettings(SETTINGS, ClientSettingsUtilTest.RECORDING_ON, 0);
        assertNotNull(TestPortal.await(30, "ReplaySettingsUpdate epicId=" + EPIC_ID + " replaysEnabled=true"));
        assertFalse(trayShows("Replays disabled"));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void reconnectsAfterThePortalDropsTheConnection() throws Exception {
        assertNotNull(TestPortal.await(30, "Connection opened"));
        // Lines printed before the drop are skipped from here on; otherwise the earlier Connection
        // opened line would satisfy the checks.
        int mark = TestPortal.get().lines.size();
        TestPortal.get().getConnections().forEach(c -> c.close(1001));
        assertNotNull(TestPortal.awaitAfter(mark, 5, "Connection closed"));
        // Waits up to 50 polls of 100 ms, about 5 seconds, for the tray to show the lost
        // connection.
        for (int i = 0; i < 50 && !trayShows("Not connected"); i++) {
            Thread.sleep(100);
        }
        assertTrue(trayShows("Not connected"));
        assertNotNull(TestPortal.awaitAfter(mark, 40, "Connection opened"));
        // The pings keep their 60 second pace across connections.
        assertNotNull(TestPortal.awaitAfter(mark, 60, "Ping epicId=" + EPIC_ID));
    }
}

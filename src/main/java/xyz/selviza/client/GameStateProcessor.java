/*
 * Tracks match state from parsed log events and, when the player returns to the lobby, finds the
 * local replay file and offers it to the server over the websocket client. Events arrive through
 * onEvent from LogProcessor. Fields set by earlier events (session, replay start, ticket) are read
 * when the lobby return arrives, and the actual upload runs on the application's executor and
 * scheduler. A single-permit semaphore queues submissions so that one replay is handled at a time.
 */
package xyz.selviza.client;

import com.google.protobuf.ByteString;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameStateProcessor {

    private static final Logger log = LoggerFactory.getLogger(GameStateProcessor.class);

    /**
     * The one permit is held by a submission from its acquire until its upload chain ends. Every
     * terminal branch below releases it once, otherwise later submissions would wait forever.
     */
    private final Semaphore replaySubmissionLock = new Semaphore(1);

    /**
     * Written from matched log lines and read when a lobby return is handled; ReturnedToLobby
     * copies the session, start time and ticket before going asynchronous.
     */
    private String currentEpicId;
    private String currentSessionId;
    private String lastReplayLocation;
    private ZonedDateTime replayStartTimeStamp;
    private String lastTicket;


    private final LogProcessor logProcessor = new LogProcessor(this);

    public GameStateProcessor() {
        log.info("Spawned GameStateProcessor");
    }

    @SuppressWarnings("StatementWithEmptyBody")
    void onEvent(Regex.Types type, Matcher matcher, boolean silent) {
        switch (type) {
            case LoginOnlineAccount:
                currentEpicId = matcher.group("userid");
                break;
            case PlayMessage:
                currentSessionId = matcher.group("sessionid");
                SelvizaClientApplication.getWebsocketClient().sendMatchStart(currentSessionId);
                log.info("Starting into session " + currentSessionId);
                break;
            case ReturnToMainMenu:
                // The session id is not cleared here, so a later ReturnedToLobby still submits for
                // this session.
                if (currentSessionId == null) return;
                SelvizaClientApplication.getWebsocketClient().sendMatchExit(currentSessionId);
                log.info("Exited session");
                break;
            case ReplayStarted:
                lastReplayLocation = matcher.group("replaylocation");
                // The log fields are read as UTC and shifted to the system zone. The file name
                // probed below is built from these local fields.
                replayStartTimeStamp = ZonedDateTime.of(
                        Integer.parseInt(matcher.group("year")),
                        Integer.parseInt(matcher.group("month")),
                        Integer.parseInt(matcher.group("day")),
                        Integer.parseInt(matcher.group("hour")),
                        Integer.parseInt(matcher.group("minute")),
                        Integer.parseInt(matcher.group("second")),
                        0,
                        ZoneId.of("UTC")
                ).withZoneSameInstant(ZoneId.systemDefault());
                log.info("Replay recording started at " + replayStartTimeStamp.toString());
                break;
            case TicketObtained:
                lastTicket = matcher.group("ticket");
                log.info("Matchmaking started");
                break;
            case ReplayStopped:
                log.info("Replay recording stopped. Awaiting return to lobby.");
                break;
            case ReturnedToLobby:
                if (currentSessionId == null) return;
                // Copied now because new log lines may overwrite these fields before the scheduled
                // task runs.
                var cachedSessionId = currentSessionId;
                var cachedReplayStartTimeStamp = replayStartTimeStamp;
                var cachedTicket = lastTicket;
                log.info("Returned to lobby. Submitting task");

                SelvizaClientApplication.SERVICE.submit(() -> {
                    try {
                        // Blocks this pool thread until the previous submission releases its
                        // permit.
                        replaySubmissionLock.acquire();
                    } catch (final InterruptedException ignore) { }

                    // Live entries wait three seconds before the file probe, while backlog entries
                    // are probed at once.
                    final int secs = silent ? 0 : 3;
                    SelvizaClientApplication.SCHEDULER.schedule(() -> {
                        try {
                            // the replay file name may be a few seconds off the logged start time
                            var ts = cachedReplayStartTimeStamp.minusSeconds(6);
                            Path path = null;
                            // Probes ten names one second apart, from five seconds before to four
                            // seconds after the logged start, and stops at the first that exists.
                            // For a start of 12:00:10 the candidates run from 12:00:05 through
                            // 12:00:14.
                            for (int i = 0; i < 10; i++) {
                                ts = ts.plusSeconds(1);
                                path = Path.of(lastReplayLocation, "UnsavedReplay-%4d.%02d.%02d-%02d.%02d.%02d.replay".formatted(ts.getYear(), ts.getMonthValue(), ts.getDayOfMonth(), ts.getHour(), ts.getMinute(), ts.getSecond()));
                                if (path.toFile().exists()) break;
                            }

                            // When no candidate exists, path still holds the last one (start plus
                            // four seconds), so this check fails.
                            if (!path.toFile().exists()) {
                                replaySubmissionLock.release();
                                log.error("No matching path found: " + cachedReplayStartTimeStamp.toString());
                                if (!silent) {
                                    SelvizaClientApplication.getTrayIconManager().displayMessage("Upload error", "Failed to upload your tournament replay file (did you rename it?). Please upload manually on https://replays.example/replays.");
                                }
                                return;
                            }

                            var finalPath = path;
                            // The server's boolean reply decides whether the file is sent. ts is
                            // the time from the matched file name, not the logged start. No reply
                            // within 60 seconds fails the future into exceptionally.
                            SelvizaClientApplication.getWebsocketClient()
                                    .offerReplay(cachedSessionId, ts.toInstant(), cachedTicket)
                                    .orTimeout(60, TimeUnit.SECONDS)
                                    .thenAccept(shouldSend -> {
                                        if (!shouldSend) {
                                            replaySubmissionLock.release();
                                            return;
                                        }

                                        try (var input = Files.newInputStream(finalPath)) {
                                            // Reads the whole replay file into memory before the
                                            // upload begins.
                                            var content = ByteString.readFrom(input);
                                            SelvizaClientApplication.getWebsocketClient().uploadReplay(cachedSessionId, content)
                                                    .orTimeout(600, TimeUnit.SECONDS)
                                                    .whenComplete((v, t) -> {
                                                        // Runs on success, failure and the 600-second
                                                        // timeout alike, so the permit is freed for every
                                                        // outcome of the upload.
                                                        replaySubmissionLock.release();
                                                        if (t != null) {
                                                            log.error("Error uploading replay", t);
                                                            SelvizaClientApplication.getTrayIconManager().displayMessage("Upload error", "Error while uploading a tournament replay file. Please upload manually on https://replay-portal.example/replays.");
                                                        }
                                                    });
                                        } catch (final Exception e) {
                                            replaySubmissionLock.release();
                                            log.error("Error submitting replay", e);
                                        }
                                    })
                                    .exceptionally(t -> {
                                        // Reached when the offer fails or times out.
                                        log.error("Exception while offering replay", t);
                                        replaySubmissionLock.release();
                                        return null;
                                    });
                        } catch (final Exception e) {
                            replaySubmissionLock.release();
                            log.error("Error in replay dispatch block", e);
                        }
                    }, secs, TimeUnit.SECONDS);
                    log.info("Scheduled dispatch in " + secs + " seconds");
                });
                break;
        }
    }

    public void replay() {
        // Clearing these first makes the re-read log rebuild session state from scratch.
        currentSessionId = null;
        replayStartTimeStamp = null;
        logProcessor.replay();
    }

    public String getCurrentEpicId() {
        return currentEpicId;
    }

    public LogProcessor getLogProcessor() {
        return logProcessor;
    }

}

/*
 * Tails the game's log file in LOCALAPPDATA and tests each complete log entry against every
 * Regex.Types pattern, passing each full match on to the owning GameStateProcessor. replay
 * restarts tailing from the start of the file.
 */
package xyz.selviza.client;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogProcessor {

    private static final Logger log = LoggerFactory.getLogger(LogProcessor.class);

    public static final String LOG_FILE_NAME = "FortniteGame.log";
    public static final Path LOG_DIRECTORY_PATH = FileSystems.getDefault().getPath(System.getenv("LOCALAPPDATA"), "FortniteGame", "Saved", "Logs");

    private final GameStateProcessor eventConsumer;
    private final LogTailer logTailer;

    public LogProcessor(GameStateProcessor eventConsumer) {
        log.info("Spawned log processor ...");
        this.eventConsumer = eventConsumer;
        this.logTailer = new LogTailer(LOG_DIRECTORY_PATH.resolve(LOG_FILE_NAME), this::processLine);
    }

    /**
     * Synchronized so that calls into onEvent never overlap, even across tailer threads. Every
     * type is tried, so one entry can fire several events. A failure in one pattern or handler is
     * logged, and the loop then goes on to the next type.
     */
    private synchronized void processLine(String line, boolean first) {
        for (var eventType : Regex.Types.values()) {
            try {
                var matcher = eventType.matcher(line);
                if (matcher.matches()) {
                    eventConsumer.onEvent(eventType, matcher, first);
                }
            } catch (Exception e) {
                log.error("Unable to match a line:");
                log.error("Line:    " + line);
                log.error("Pattern: " + eventType.getPattern());
            }
        }
    }

    public void replay() {
        logTailer.createTailer();
    }

}

/*
 * Wraps a commons-io Tailer on one file, joins physical lines into log entries and hands each
 * entry to a consumer together with a startup flag. Nothing is read until createTailer is called.
 * A second call restarts reading from the beginning, and a tailing error schedules such a restart
 * after five seconds.
 */
package xyz.selviza.client;

import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.apache.commons.io.input.Tailer;
import org.apache.commons.io.input.TailerListenerAdapter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogTailer extends TailerListenerAdapter {

    private static final Logger log = LoggerFactory.getLogger(LogTailer.class);

    private final Path filePath;
    private final BiConsumer<String, Boolean> lineConsumer;

    private Tailer tailer;
    /**
     * True for five seconds after each createTailer, marking entries read in that window as
     * backlog.
     */
    private boolean isInit = false;

    /**
     * Holds the entry being assembled, or null when none is pending.
     */
    private StringBuilder currentLineBuilder;

    public LogTailer(Path path, BiConsumer<String, Boolean> lineConsumer) {
        this.lineConsumer = lineConsumer;
        this.filePath = path;

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (tailer != null) tailer.stop();
        }));
    }

    void createTailer() {
        if (tailer != null) {
            try {
                tailer.stop();
                tailer = null;
                currentLineBuilder = null;
            } catch (Exception ignored) {
            }
        }

        isInit = true;
        try {
            // Polls every 2000 ms, starts at the beginning of the file (end is false) and reads
            // through a 0x4000-byte buffer, so the existing log is replayed first.
            tailer = Tailer.create(filePath.toFile(), this, 2000, false, 0x4000);
            // Returning a value makes this lambda a Callable for schedule. The flag is cleared by
            // elapsed time, not by reaching the end of the backlog.
            SelvizaClientApplication.SCHEDULER.schedule(() -> {
                isInit = false;
                return false;
            }, 5, TimeUnit.SECONDS);
        } catch (Exception e) {
            log.error("Error while creating tailer", e);
        }
    }

    @Override
    public void fileNotFound() {
        log.error("Log file not found!");
    }

    @Override
    public void handle(String line) {
        // lines not starting with '[' continue the previous log entry
        if (currentLineBuilder == null) {
            currentLineBuilder = new StringBuilder();
            currentLineBuilder.append(line);
        } else if (line.startsWith("[")) {
            // A new entry flushes the previous one, so each entry is delivered only once the next
            // one starts; the last entry stays buffered until then.
            lineConsumer.accept(currentLineBuilder.toString(), isInit);
            currentLineBuilder = null;
            // The recursive call starts a fresh builder with this line, so recursion is at most
            // one level deep.
            handle(line);
        } else {
            currentLineBuilder.append(line);
        }
    }

    @Override
    public void handle(Exception ex) {
        log.error("Error while tailing the log file.", ex);
        // createTailer stops this tailer and starts over from the beginning of the file, with
        // isInit set again.
        SelvizaClientApplication.SCHEDULER.schedule(this::createTailer, 5, TimeUnit.SECONDS);
    }

}

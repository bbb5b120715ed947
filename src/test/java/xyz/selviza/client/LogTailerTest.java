/*
 * Feeds lines straight to LogTailer.handle and records each entry its callback receives.
 * Continuation lines are appended to the open entry with no separator, and an entry is handed on
 * only when the next entry's first line arrives, so the last entry stays held.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LogTailerTest {

    @Test
    void joinsContinuationLinesAndHandsOnAnEntryWhenTheNextBegins() {
        List<String> entries = new ArrayList<>();
        LogTailer tailer = new LogTailer(Path.of("unused.log"), (entry, silent) -> entries.add(entry));
        tailer.handle("[1]first {");
        tailer.handle("\t\"a\": 1,");
        tailer.handle("}");
        assertEquals(List.of(), entries);
        tailer.handle("[2]second");
        assertEquals(List.of("[1]first {\t\"a\": 1,}"), entries);
        tailer.handle("[3]third");
        assertEquals(List.of("[1]first {\t\"a\": 1,}", "[2]second"), entries);
    }
}

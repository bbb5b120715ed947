/*
 * Checks ClientSettingsUtil.isReplayRecordingEnabled against settings files that it writes in
 * subfolders of the game's Cloud folder under LOCALAPPDATA. It also provides writeSettings and the
 * two sample texts, which SelvizaClientApplicationTest reuses. The test expects the newest file to
 * decide the answer.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;

class ClientSettingsUtilTest {

    /**
     * Only the off text holds the name bReplayRecordingEnabled. The test below expects recording
     * to count as off exactly when that name is present, so the on text names another property.
     */
    static final String RECORDING_OFF = "FortClientSettingsRecord BoolProperty bReplayRecordingEnabled";
    static final String RECORDING_ON = "FortClientSettingsRecord BoolProperty bShowFPS";

    /** Writes a settings file: a 16-byte header, then the zlib stream of the text, less the last bytes given. */
    static void writeSettings(Path file, String text, int cut) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Sixteen zero bytes come before the zlib stream, so the reader has to get past them
        // before it can inflate.
        out.write(new byte[16]);
        try (var zlib = new DeflaterOutputStream(out)) {
            zlib.write(text.repeat(50).getBytes(StandardCharsets.UTF_8));
        }
        byte[] data = out.toByteArray();
        Files.createDirectories(file.getParent());
        // A cut of 20 drops the stream's trailing 4-byte Adler-32 checksum and some compressed
        // data, so the stream cannot be inflated to its end.
        Files.write(file, Arrays.copyOf(data, data.length - cut));
    }

    @Test
    void recordingIsOffOnlyWhenTheFlagNameIsInTheNewestFile() throws Exception {
        Path cloud = Path.of(System.getenv("LOCALAPPDATA"), "FortniteGame", "Saved", "Cloud");
        Path older = cloud.resolve("older").resolve("ClientSettings.Sav");
        Path file = cloud.resolve("util-test").resolve("ClientSettings.Sav");
        try {
            writeSettings(older, RECORDING_ON, 0);
            // Set a minute back so that the util-test file, written after it, is the newest.
            older.toFile().setLastModified(System.currentTimeMillis() - 60_000);
            writeSettings(file, RECORDING_OFF, 0);
            assertFalse(ClientSettingsUtil.isReplayRecordingEnabled());
            writeSettings(file, RECORDING_ON, 0);
            assertTrue(ClientSettingsUtil.isReplayRecordingEnabled());
            writeSettings(file, RECORDING_OFF, 20);
            // A truncated file counts as recording on, even though its text is the off one. The
            // preemptive timeout fails the test instead of letting it hang if reading the broken
            // stream blocks.
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertTrue(ClientSettingsUtil.isReplayRecordingEnabled()));
        } finally {
            Files.deleteIfExists(older);
            Files.deleteIfExists(file);
        }
    }
}

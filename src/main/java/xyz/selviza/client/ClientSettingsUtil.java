/*
 * Finds the newest ClientSettings.Sav under the game's cloud save folder in LOCALAPPDATA, skips
 * its header, inflates the zlib body and searches the resulting text for the replay setting name.
 * isReplayRecordingEnabled drives the whole path. A missing file, an unreadable file or a corrupt
 * stream each resolve to true.
 */
package xyz.selviza.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Optional;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ClientSettingsUtil {

    /**
     * Inflates a zlib stream fully into a string decoded with the platform default charset; a
     * truncated stream that runs out of input before its end throws DataFormatException.
     */
    private static String decompress(byte[] data) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                var count = inflater.inflate(buffer);
                // A zero count with needsInput set means the input ran out before the stream's end
                // marker. Without this check, finished() would stay false and the loop would spin
                // forever on a truncated file.
                if (count == 0 && inflater.needsInput()) {
                    throw new DataFormatException("Truncated settings data");
                }
                outputStream.write(buffer, 0, count);
            }
        } finally {
            inflater.end();
        }
        outputStream.close();
        return outputStream.toString();
    }

    private static Optional<Path> getLatestCloudSavings() {
        try (var files = Files.walk(Paths.get(System.getenv("LOCALAPPDATA"), "FortniteGame", "Saved", "Cloud"))) {
            // Path.endsWith compares whole name elements, so only files named exactly
            // ClientSettings.Sav match. The newest by modification time wins, and a walk that
            // finds none gives an empty Optional.
            return files.filter(p -> p.endsWith("ClientSettings.Sav")).map(Path::toAbsolutePath).max(Comparator.comparingLong(p -> p.toFile().lastModified()));
        } catch (Exception any) {
            any.printStackTrace();
        }
        return Optional.empty();
    }

    public static boolean isReplayRecordingEnabled() {
        return getLatestCloudSavings().map(p -> {
            try {
                byte[] b = Files.readAllBytes(p);
                // the compressed settings data starts after a 16-byte header
                var c = decompress(Arrays.copyOfRange(b, 16, b.length));
                // True when the setting name is absent from the inflated text, false when it
                // appears anywhere in it.
                return !c.contains("bReplayRecordingEnabled");
            } catch (IOException | DataFormatException e) {
                // Returning null from map yields an empty Optional, so read or inflate failures
                // fall through to orElse(true), the same result as when no settings file exists.
                return null;
            }
        }).orElse(true);
    }

}

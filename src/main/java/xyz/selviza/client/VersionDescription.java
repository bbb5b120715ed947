package xyz.selviza.client;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * A dotted version of numbers such as 1.0.18, compared part by part from the left.
 */
public class VersionDescription {

    private final int[] parts;

    private VersionDescription(int[] parts) {
        this.parts = parts;
    }

    public static VersionDescription from(String version) {
        // Parts are parsed as numbers, so 1.0.9 is older than 1.0.18; any non-numeric part throws
        // NumberFormatException.
        return new VersionDescription(Arrays.stream(version.trim().split("\\.")).mapToInt(Integer::parseInt).toArray());
    }

    /**
     * True only when the given version is strictly newer; a missing part counts as zero.
     */
    public boolean needsUpdate(VersionDescription newest) {
        // A missing part counts as zero, so 1.0 against 1.0.0 compares 1,0,0 with 1,0,0 and gives
        // false.
        for (int i = 0; i < Math.max(parts.length, newest.parts.length); i++) {
            int current = i < parts.length ? parts[i] : 0;
            int other = i < newest.parts.length ? newest.parts[i] : 0;
            if (current != other) {
                return other > current;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return Arrays.stream(parts).mapToObj(String::valueOf).collect(Collectors.joining("."));
    }
}

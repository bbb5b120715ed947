/*
 * Checks VersionDescription's parsing, its dotted text form, and needsUpdate for equal, older and
 * newer versions.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionDescriptionTest {

    @Test
    void updateOnlyForStrictlyNewerVersionComparedPartByPartAsNumbers() {
        VersionDescription current = VersionDescription.from("1.0.18");
        assertEquals("1.0.18", current.toString());
        assertFalse(current.needsUpdate(VersionDescription.from("1.0.18")));
        assertFalse(current.needsUpdate(VersionDescription.from("1.0.17")));
        // 1.0.9 is older because parts compare as numbers, and 9 < 18; compared as text, 9 would
        // sort after 18.
        assertFalse(current.needsUpdate(VersionDescription.from("1.0.9")));
        // The first differing part decides, so 0 < 1 outweighs 99 > 18.
        assertFalse(current.needsUpdate(VersionDescription.from("0.9.99")));
        assertTrue(current.needsUpdate(VersionDescription.from("1.0.19")));
        assertTrue(current.needsUpdate(VersionDescription.from("1.1.0")));
        assertTrue(current.needsUpdate(VersionDescription.from("2.0.0")));
        assertTrue(VersionDescription.from("1.0.9").needsUpdate(current));
        // A part that is not a whole number makes Integer.parseInt throw NumberFormatException,
        // and from passes that exception on.
        assertThrows(NumberFormatException.class, () -> VersionDescription.from("<html>"));
    }
}

/*
 * Creates a TrayIconManager and finds the icon it added by comparing the tray before and after. It
 * then checks that the tooltip lists every red reason that is set and the image turns red, and
 * that both go back to Ready and white once all reasons are removed.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TrayIconManagerTest {

    @Test
    void tooltipAndImageFollowTheRedReasons() throws Exception {
        List<TrayIcon> before = List.of(SystemTray.getSystemTray().getTrayIcons());
        TrayIconManager manager = new TrayIconManager();
        TrayIcon icon = Arrays.stream(SystemTray.getSystemTray().getTrayIcons()).filter(i -> !before.contains(i)).findFirst().orElseThrow();
        try {
            assertEquals("Selviza Client - Ready", icon.getToolTip());
            manager.setRed("Not connected");
            manager.setRed("Replays disabled");
            assertTrue(icon.getToolTip().startsWith("Selviza Client - "));
            assertTrue(icon.getToolTip().contains("Not connected") && icon.getToolTip().contains("Replays disabled"));
            // The pixel at 8,8 is opaque red, 0xFFFF0000 in ARGB, while any reason is set.
            assertEquals(0xFFFF0000, ((BufferedImage) icon.getImage()).getRGB(8, 8));
            manager.removeRed("Not connected");
            manager.removeRed("Replays disabled");
            assertEquals("Selviza Client - Ready", icon.getToolTip());
            assertEquals(0xFFFFFFFF, ((BufferedImage) icon.getImage()).getRGB(8, 8));
        } finally {
            // The icon is removed even when an assertion fails, so it does not linger for later
            // tests that read tray tooltips.
            SystemTray.getSystemTray().remove(icon);
        }
    }
}

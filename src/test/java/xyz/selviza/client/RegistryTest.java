/*
 * Turns the run-on-startup setting on and then off through Registry, polling until
 * isAutoStartEnabled reports each change.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class RegistryTest {

    /**
     * Polls the condition every 100 ms until it holds or the given seconds pass; false means the
     * deadline came first.
     */
    private static boolean within(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Test
    void runOnStartupStoresTheLauncherUnderLocalAppDataThenRemovesIt() throws Exception {
        Registry.setAutoStartEnabled(true);
        assertTrue(within(10, Registry::isAutoStartEnabled));
        // The file named by SELVIZA_REG_FILE must hold the launcher path under LOCALAPPDATA in
        // quotes, after a tab and before a newline.
        assertTrue(Files.readString(Path.of(System.getenv("SELVIZA_REG_FILE")))
            .contains("\t\"" + System.getenv("LOCALAPPDATA") + "\\SelvizaClient\\Launch.lnk\"\n"));
        Registry.setAutoStartEnabled(false);
        assertTrue(within(10, () -> !Registry.isAutoStartEnabled()));
    }
}

/*
 * Reads and writes per-user Windows registry values by running the reg command-line tool. These
 * are used to find the install directory and to toggle an auto-start entry under the Run key.
 * Reads parse the command's text output, while writes and deletes only start the command.
 */
package xyz.selviza.client;

import java.util.Optional;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Registry {

    private static final Logger log = LoggerFactory.getLogger(Registry.class);

    /**
     * Used when no install path is stored; built from the LOCALAPPDATA environment variable.
     */
    private static final String DEFAULT_INSTALLATION_DIRECTORY = System.getenv("LOCALAPPDATA") + "\\SelvizaClient";
    /**
     * Name of the shortcut that the auto-start entry points to, inside the install directory.
     */
    private static final String DEFAULT_LNK = "Launch.lnk";

    private static final String AUTO_START_PATH = "HKEY_CURRENT_USER\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Run";
    private static final String AUTO_START_KEY = "Selviza Client";

    private static final String INSTALLATION_PATH_REG_PATH = "HKEY_CURRENT_USER\\Software\\SelvizaClient";
    private static final String INSTALLATION_PATH_REG_KEY = "InstallPath";


    public static String getInstallationDirectory() {
        // Falls back to the default whenever no REG_SZ line comes back, including when the query
        // itself fails.
        return readStringValue(INSTALLATION_PATH_REG_PATH, INSTALLATION_PATH_REG_KEY).orElse(DEFAULT_INSTALLATION_DIRECTORY);
    }

    public static boolean isAutoStartEnabled() {
        // Only the presence of the value counts; its data is not compared.
        return readStringValue(AUTO_START_PATH, AUTO_START_KEY).isPresent();
    }

    public static void setAutoStartEnabled(boolean enabled) {
        if (enabled) {
            // The Run value becomes the install directory joined with Launch.lnk.
            writeStringValue(AUTO_START_PATH, AUTO_START_KEY, getInstallationDirectory() + "\\" + DEFAULT_LNK);
        } else {
            deleteValue(AUTO_START_PATH, AUTO_START_KEY);
        }
    }

    private static Optional<String> readStringValue(String path, String key) {
        try {
            var builder = new ProcessBuilder("reg", "query", "\"" + path + "\"", "/v", "\"" + key + "\"");
            var p = builder.start();

            try (var scanner = new Scanner(p.getInputStream())) {
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    // Only a line containing REG_SZ counts, so values of other types read as
                    // absent. The text after those six characters, trimmed, is the value:
                    // "InstallPath    REG_SZ    D:\Apps" gives "D:\Apps".
                    int idx = line.indexOf("REG_SZ");
                    if (idx >= 0) {
                        return Optional.of(line.substring(idx + 6).trim());
                    }
                }
            }
        } catch (Exception e) {
            log.warn("Can't read registry key", e);
        }

        return Optional.empty();
    }

    private static void writeStringValue(String path, String key, String value) {
        try {
            // The data argument wraps the value in extra doubled quotes inside its own quotes. /f
            // overwrites an existing value without prompting.
            var builder = new ProcessBuilder("reg", "add", "\"" + path + "\"", "/v", "\"" + key + "\"", "/t", "REG_SZ", "/d", "\"" + "\"\"" + value + "\"\"" + "\"", "/f");
            // The process is not awaited, so only a failure to launch it reaches the catch.
            builder.start();
        } catch (Exception e) {
            log.warn("Can't write registry entry", e);
        }
    }

    private static void deleteValue(String path, String key) {
        try {
            // /f skips the confirmation prompt. The command's exit status is not read, so deleting
            // a value that is already absent goes unnoticed.
            var builder = new ProcessBuilder("reg", "delete", "\"" + path + "\"", "/v", "\"" + key + "\"", "/f");
            builder.start();
        } catch (Exception e) {
            log.warn("Can't delete registry key", e);
        }
    }

}

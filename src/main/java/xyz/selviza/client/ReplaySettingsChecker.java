/*
 * Polls the replay setting through ClientSettingsUtil, rechecking every 10 seconds while it is
 * disabled and every 5 minutes while it is enabled. The tray icon and messages change only when
 * the state flips, while the server is sent the current state after every check.
 */
package xyz.selviza.client;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReplaySettingsChecker {

    private static final Logger log = LoggerFactory.getLogger(ReplaySettingsChecker.class);

    /**
     * Starts true so that the very first disabled reading still triggers the red tray state and
     * the warning.
     */
    private boolean replaysEnabled = true;

    public ReplaySettingsChecker() {
        // The first check runs on the constructing thread, and later checks run on the scheduler.
        checkReplays();
    }

    private void checkReplays() {
        if (!ClientSettingsUtil.isReplayRecordingEnabled()) {
            log.info("Replays are disabled");
            if(replaysEnabled) {
                replaysEnabled = false;
                SelvizaClientApplication.getTrayIconManager().setRed("Replays disabled");
                SelvizaClientApplication.getTrayIconManager().displayWarning("Selviza - Replays disabled", "Your Fortnite replay recording is disabled. Your games can not be scored automatically. Please enable replays in your Fortnite settings!");
            }
            SelvizaClientApplication.SCHEDULER.schedule(this::checkReplays, 10, TimeUnit.SECONDS);
        } else {
            if (!replaysEnabled) {
                log.info("Replays are enabled");
                replaysEnabled = true;
                SelvizaClientApplication.getTrayIconManager().removeRed("Replays disabled");
                SelvizaClientApplication.getTrayIconManager().displayMessage("Selviza - Replays enabled", "Your games will be scored automatically.");
            }
            SelvizaClientApplication.SCHEDULER.schedule(this::checkReplays, 5, TimeUnit.MINUTES);
        }

        // Sent after every check, not only when the state changes.
        SelvizaClientApplication.getWebsocketClient().notifyReplayEnabled(replaysEnabled);
    }

}

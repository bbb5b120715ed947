/*
 * Puts an icon with a popup menu into the system tray and uses it as the app's status light and as
 * its outlet for balloon messages. The constructor loads a normal and a red image from the
 * classpath. It then builds the menu, whose actions read or change settings through Registry, and
 * adds the icon to the tray. After that, callers flag problems by string reason with setRed and
 * clear them with removeRed. The icon stays red, with the reasons in its tooltip, while any reason
 * remains.
 */
package xyz.selviza.client;

import java.awt.AWTException;
import java.awt.CheckboxMenuItem;
import java.awt.Desktop;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrayIconManager {

    private static final Logger log = LoggerFactory.getLogger(TrayIconManager.class);

    private static final String BOT_PNG = "bot.png";
    private static final String BOT_RED_PNG = "bot_red.png";

    private static final String WEBSITE = "https://replay-portal.example";
    private static final String SUPPORT_LINK = "https://support.replay-portal.example";

    private final TrayIcon trayIcon;
    private final BufferedImage whiteImage;
    private final BufferedImage redImage;

    /**
     * Holds the active problem reasons. Because it is a set, adding the same reason twice still
     * needs only one removeRed to clear it. It is synchronized because websocket callbacks and
     * other threads change it.
     */
    private final Set<String> redReasons = Collections.synchronizedSet(new HashSet<>());

    public TrayIconManager() throws IOException, AWTException {
        // Without tray support the client refuses to start: the exception leaves main before the
        // websocket client is built.
        if (!SystemTray.isSupported()) {
            throw new IllegalStateException("Tray must be supported");
        }
        SystemTray tray = SystemTray.getSystemTray();
        InputStream res = SelvizaClientApplication.class.getClassLoader().getResourceAsStream(BOT_PNG);
        // These asserts only run with assertions enabled; otherwise a missing resource fails
        // inside ImageIO.read.
        assert res != null;
        whiteImage = ImageIO.read(res);
        res = SelvizaClientApplication.class.getClassLoader().getResourceAsStream(BOT_RED_PNG);
        assert res != null;
        redImage = ImageIO.read(res);
        PopupMenu menu = new PopupMenu();
        MenuItem version = new MenuItem("Version " + SelvizaClientApplication.VERSION);
        version.setEnabled(false);
        CheckboxMenuItem runOnStartup = new CheckboxMenuItem("Run on startup");
        runOnStartup.setState(Registry.isAutoStartEnabled());
        runOnStartup.addItemListener(event -> Registry.setAutoStartEnabled(event.getStateChange() == ItemEvent.SELECTED));
        Menu sub = new Menu("More ...");
        MenuItem uninstall = new MenuItem("Uninstall");
        uninstall.addActionListener(event -> {
            try {
                // Searches the whole installation tree for unins followed by three digits and
                // .exe, and runs the one with the highest number. For example, unins001.exe wins
                // over unins000.exe. The digits sit at characters 5 to 7, hence substring(5, 8).
                Files
                    .walk(Path.of(Registry.getInstallationDirectory()))
                    .filter(p -> p.getFileName().toString().matches("^unins[0-9]{3}\\.exe$"))
                    .max(Comparator.comparingInt(p -> Integer.parseInt(p.getFileName().toString().substring(5, 8))))
                    .map(p -> {
                        // Mapping to null yields an empty Optional, which falls through to the
                        // not-found message.
                        var f = p.toFile();
                        if (f.exists()) {
                            return f;
                        }
                        return null;
                    })
                    .ifPresentOrElse(f -> {
                        try {
                            // The process exits only if exec started the uninstaller. If exec
                            // throws, the failure is logged and the client keeps running.
                            Runtime.getRuntime().exec(new String[]{"\"" + f.getAbsolutePath() + "\""});
                            System.exit(0);
                        } catch (Exception e) {
                            log.warn("Can't uninstall:", e);
                        }
                    }, () -> displayMessage("Uninstaller not found!", "Please try to uninstall manually."));
            } catch (IOException e) {
                log.warn("Can't find uninstaller:", e);
                displayMessage("Uninstaller not found!", "Please try to uninstall manually.");
            }
        });
        MenuItem close = new MenuItem("Quit");
        close.addActionListener(e -> System.exit(0));
        MenuItem web = new MenuItem("Selviza Website");
        web.addActionListener(event -> {
            try {
                // Failures to browse or open are swallowed, so a click that fails shows nothing to
                // the user.
                Desktop.getDesktop().browse(URI.create(WEBSITE));
            } catch (IOException ignored) {
            }
        });
        MenuItem supportServer = new MenuItem("Selviza Support");
        supportServer.addActionListener(event -> {
            try {
                Desktop.getDesktop().browse(URI.create(SUPPORT_LINK));
            } catch (IOException ignored) {
            }
        });
        MenuItem logDir = new MenuItem("Show logs ...");
        logDir.addActionListener(event -> {
            try {
                Desktop.getDesktop().open(new File(Registry.getInstallationDirectory() + "\\Logs"));
            } catch (IOException ignored) {
            }
        });
        sub.add(uninstall);
        menu.add(version);
        menu.add(web);
        menu.add(supportServer);
        menu.add(runOnStartup);
        menu.add(logDir);
        menu.add(close);
        menu.add(sub);
        // The icon starts in the ready state; adjustIcon later swaps the image and the tooltip
        // together.
        this.trayIcon = new TrayIcon(whiteImage, "Selviza Client - Ready", menu);
        this.trayIcon.setImageAutoSize(true);
        tray.add(this.trayIcon);
    }

    public void displayMessage(String title, String text) {
        this.trayIcon.displayMessage(title, text, TrayIcon.MessageType.NONE);
    }

    public void displayWarning(String title, String text) {
        this.trayIcon.displayMessage(title, text, TrayIcon.MessageType.WARNING);
    }

    /**
     * Each call recomputes the icon from the whole set, so the order of setRed and removeRed calls
     * for different reasons does not matter.
     */
    public void setRed(String reason) {
        this.redReasons.add(reason);
        this.adjustIcon();
    }

    public void removeRed(String reason) {
        this.redReasons.remove(reason);
        this.adjustIcon();
    }

    /**
     * The tooltip lists every reason; with only "Not connected" in the set it ends in "- Not
     * connected". When there are several reasons, the set gives no fixed order.
     */
    private void adjustIcon() {
        if (this.redReasons.isEmpty()) {
            this.trayIcon.setImage(this.whiteImage);
            this.trayIcon.setToolTip("Selviza Client - Ready");
        } else {
            this.trayIcon.setImage(this.redImage);
            this.trayIcon.setToolTip("Selviza Client - " + String.join(", ", this.redReasons));
        }
    }
}

/*
 * Keeps the client current by comparing its version with the newest one published under a release
 * URL. When the published version is newer, it downloads that installer, runs it silently and
 * exits. The constructor runs one check synchronously and then repeats it hourly on the shared
 * scheduler. Each check also deletes leftover temp-directory files that carry the application's
 * name prefix.
 */
package xyz.selviza.client;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateManager {

    private static final Logger log = LoggerFactory.getLogger(UpdateManager.class);

    /**
     * A JVM system property can replace the release base URL; otherwise this default applies.
     */
    private static final String BASE_URL = System.getProperty("selviza.releaseUrl", "https://replay-portal.example/static/client-release");

    private final OkHttpClient client;

    public UpdateManager() {
        this.client = new OkHttpClient();
        this.runCheck();
        SelvizaClientApplication.SCHEDULER.scheduleAtFixedRate(this::runCheck, 60, 60, TimeUnit.MINUTES);
    }

    private void runCheck() {
        Request request = new Request.Builder().url(BASE_URL + "/VERSION-J").build();
        try (Response response = this.client.newCall(request).execute()) {
            // Only the first line counts, and it must hold a version and an installer name
            // separated by a colon. For example, a line "X:Y" compares version X and downloads
            // file Y. A line without a colon throws inside the try, which only logs an error.
            String[] versions = response.body().string().split("\n");
            String latest = versions[0];
            String[] versionSplit = latest.split(":");
            VersionDescription newestVersion = VersionDescription.from(versionSplit[0]);
            log.info("Current Version: %s, Latest Version: %s".formatted(SelvizaClientApplication.VERSION,
                newestVersion));
            if (SelvizaClientApplication.VERSION.needsUpdate(newestVersion)) {
                log.info("Update required.");
                File f = this.downloadInstaller(versionSplit[1]);
                // Exiting right after launching the installer skips the temp cleanup below for
                // this run.
                Runtime.getRuntime().exec(new String[]{f.getAbsolutePath(), "/SP-", "/VERYSILENT", "/SUPPRESSMSGBOXES",
                    "/NOCANCEL", "/NOICONS"});
                System.exit(0);
            } else {
                log.info("Application up to date.");
            }
        } catch (Exception e) {
            log.error("Update failed: " + e.getMessage());
        }
        // Cleanup runs after every check that does not exit, including failed checks. A file that
        // cannot be deleted only produces a warning.
        try (var files = Files.list(Paths.get(System.getProperty("java.io.tmpdir")))) {
            files
                .filter(p -> p.getFileName().toString().startsWith("Selviza"))
                .forEach(p -> {
                    try {
                        Files.delete(p);
                    } catch (IOException e) {
                        log.warn("Can't clean file: " + e.getMessage());
                    }
                });
        } catch (Exception e) {
            log.warn("Error during cleanup: " + e.getMessage());
        }
    }

    private File downloadInstaller(String filename) throws Exception {
        Path tmpDir = Paths.get(System.getProperty("java.io.tmpdir")).toAbsolutePath().normalize();
        Path target = tmpDir.resolve(filename).normalize();
        // After normalizing, rejects names that escape the temp directory, such as "../x", and
        // names such as "." that resolve to the directory itself.
        if (!target.startsWith(tmpDir) || target.equals(tmpDir)) {
            throw new IOException("Invalid installer file name: " + filename);
        }
        Request request = new Request.Builder().url(BASE_URL + "/" + filename).build();
        File file = target.toFile();
        try (Response response = this.client.newCall(request).execute()) {
            // A non-2xx status aborts before the file is created, so no partial installer is left
            // behind.
            if (!response.isSuccessful()) {
                throw new IOException("Installer download failed with status " + response.code());
            }
            InputStream is = response.body().byteStream();
            try (BufferedInputStream input = new BufferedInputStream(is); OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
            }
        }
        return file;
    }
}

package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.ReplayPortal;

class UpdateManagerTest {

    @Test
    void fetchesTheInstallerOnlyWhenTheReleaseIsNewer() throws Exception {
        ReplayPortal portal = TestPortal.get();
        // VERSION-J holds the version and the installer's file name, separated by a colon.
        Files.writeString(TestPortal.FOLDER.resolve("VERSION-J"), "1.0.19:SelvizaSetup-1.0.19.exe\n");
        Files.writeString(TestPortal.FOLDER.resolve("SelvizaSetup-1.0.19.exe"), "installer");
        int mark = portal.lines.size();
        new UpdateManager();
        assertTrue(portal.lines.subList(mark, portal.lines.size()).contains("GET /static/client-release/SelvizaSetup-1.0.19.exe 200"));

        Files.writeString(TestPortal.FOLDER.resolve("VERSION-J"), "1.0.18:SelvizaSetup-1.0.18.exe\n");
        Files.writeString(TestPortal.FOLDER.resolve("SelvizaSetup-1.0.18.exe"), "installer");
        mark = portal.lines.size();
        new UpdateManager();
        List<String> served = portal.lines.subList(mark, portal.lines.size());
        // With release 1.0.18, the same version the client reports in its pings, only the
        // description is fetched.
        assertTrue(served.contains("GET /static/client-release/VERSION-J 200"));
        assertFalse(served.stream().anyMatch(line -> line.contains("SelvizaSetup")));
    }
}

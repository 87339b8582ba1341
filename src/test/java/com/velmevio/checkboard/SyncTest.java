/*
 * Exercises export and download against a local SyncServer whose storage is a per-test temporary
 * folder. The export writes the database as JSON to a documents-folder file named after the user
 * id and sends it to the server; the download fetches that file back. Both need a user id in
 * AppPreferences, and the round trip also needs the server address.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.sync.DbToJsonFile;
import com.velmevio.checkboard.sync.DownFiles;

import net.grandcentrix.tray.core.ItemNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import syncserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SyncServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which server.port() reports.
        server = new SyncServer(0, folder.getRoot().toPath());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private File local() {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "42.json");
    }

    @Test
    public void withoutUserIdExportAndDownloadThrow() {
        // With no user id stored, both calls throw ItemNotFoundException from the preferences
        // store.
        assertThrows(ItemNotFoundException.class, () -> new DbToJsonFile(app).toJsonFile());
        assertThrows(ItemNotFoundException.class, () -> new DownFiles(app).request());
    }

    @Test
    public void exportUploadsAndDownloadBringsTheSameFileBack() throws Exception {
        MainActivity main = Board.start();
        Board.addMemo(main, "常用", "同步我");
        AppPreferences prefs = new AppPreferences(app);
        prefs.put(AppPreferences.Companion.getUSERID(), 42L);
        prefs.put(AppPreferences.Companion.getSYNC_SERVER(), "http://127.0.0.1:" + server.port());

        new DbToJsonFile(app).toJsonFile();
        File uploaded = new File(folder.getRoot(), "42.json");
        // The upload finishes on its own schedule, so the test waits for bytes on the server side
        // before comparing.
        Board.await(() -> uploaded.length() > 0);
        byte[] exported = Files.readAllBytes(local().toPath());
        assertArrayEquals(exported, Files.readAllBytes(uploaded.toPath()));
        JSONObject json = JSON.parseObject(new String(exported, "UTF-8"));
        // s1 has four entries, as many as the seeded groups; s2 is empty, and s3 holds the added
        // title.
        assertEquals(4, json.getJSONArray("s1").size());
        assertEquals(0, json.getJSONArray("s2").size());
        assertTrue(json.getJSONArray("s3").toString().contains("同步我"));

        // Deleting the local copy ensures the bytes compared next come from the server.
        assertTrue(local().delete());
        new DownFiles(app).request();
        // Waits until the file reaches the exported length, then checks that the bytes match.
        Board.await(() -> local().length() == exported.length);
        assertArrayEquals(exported, Files.readAllBytes(local().toPath()));
    }
}

/*
 * Tests the file system commands the controller script can send. Each command goes through
 * ControllerPlayer as a FileSystem message, and the test reads the JSON reply that comes back to
 * the controller web view. Paths live under the runtime's storage root, with the ads/ subfolder as
 * the folder under test. The tests cover every verb's success path, the replies for a missing
 * file, refusing a bundle entry name that leaves the target folder, and that failed copy or unpack
 * calls leave no file descriptors open.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkcore.AdsRuntime;

@RunWith(RobolectricTestRunner.class)
public class FileCommandsTest {

    private ControllerPlayer player;
    private String root;
    private String dir;

    /**
     * dir ends in a slash, so a file name can follow a %s placeholder directly, as in %sa.txt.
     */
    @Before
    public void start() {
        player = new ControllerPlayer(RuntimeEnvironment.getApplication());
        root = AdsRuntime.getController().getStorage().rootPath;
        dir = root + "ads/";
    }

    /** Runs a file command; each %s in the fields is the folder under test. */
    private JSONObject command(String verb, String fields) throws Exception {
        // Every %s is replaced, so one fields string can name two paths, as rename and copy do.
        return player.reply("FileSystem." + verb, fields.replace("%s", dir));
    }

    /** Writes a bundle: an 8-byte header, then a 44-byte entry per file, then the files' bytes. */
    private String bundle(String... contents) throws Exception {
        // With contents one and three, the header takes 8 bytes and the two entries 88, so the
        // data starts at 96: one at offset 96 with size 3, then three at 99 with size 5.
        // content.length() counts chars, and writeBytes writes one byte per char, so sizes match
        // the bytes for the ASCII strings used here.
        String path = root + "unit.bundle";
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeInt(0);
            out.writeInt(contents.length);
            int offset = 8 + 44 * contents.length;
            for (String content : contents) {
                out.write(new byte[32]);
                out.writeInt(0);
                out.writeInt(offset);
                out.writeInt(content.length());
                offset += content.length();
            }
            for (String content : contents) {
                out.writeBytes(content);
            }
        }
        return path;
    }

    @Test
    public void eachFileCommandRepliesToTheController() throws Exception {
        assertTrue(command("create_folder", "{filepath:'%s'}").getBoolean("success"));
        assertTrue(command("save", "{filepath:'%sa.txt', data:'hello world', encoding:'utf8'}")
                .getBoolean("success"));
        JSONObject exists = command("exists", "{filepath:'%sa.txt'}");
        assertTrue(exists.getBoolean("success") && exists.getBoolean("result"));
        assertTrue(command("rename", "{filepath:'%sa.txt', new_filepath:'%sb.txt'}")
                .getBoolean("success"));
        assertEquals("hello world", command("load", "{filepath:'%sb.txt', encoding:'utf8'}").getString("data"));

        // An empty output path makes copy return the selected bytes in the reply: offset 6 and
        // size 5 of hello world give world.
        JSONObject part = command("copy", "{filepath:'%sb.txt', offset:6, size:5, output_filepath:''}");
        assertEquals("world", part.getString("data"));
        try (GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(dir + "c.gz"))) {
            gz.write("unzipped".getBytes(StandardCharsets.UTF_8));
        }
        // The size asked for is the whole compressed file's length. With gunzip set the
        // decompressed bytes go to d.txt, and the reply's size of 8 is the length of unzipped, not
        // of the gzip file.
        JSONObject unzipped = command("copy", "{filepath:'%sc.gz', offset:0, size:"
                + new File(dir + "c.gz").length() + ", gunzip:true, output_filepath:'%sd.txt'}");
        assertEquals(8, unzipped.getInt("size"));
        assertEquals("unzipped", command("load", "{filepath:'%sd.txt', encoding:'utf8'}").getString("data"));

        command("create_folder", "{filepath:'%ssub'}");
        // An entry name may point into a subfolder, which is created just above. file_sizes lists
        // the sizes in bundle order, 3 and 5.
        JSONObject unpacked = command("unpack_bundle", "{filepath:'%s', bundle_path:'" + bundle("one", "three")
                + "', bundle_filenames:['1.txt', 'sub/3.txt']}");
        assertEquals("[3,5]", unpacked.getJSONArray("file_sizes").toString());
        assertEquals("three", command("load", "{filepath:'%ssub/3.txt'}").getString("data"));

        // Five entries are expected: b.txt, c.gz, d.txt, 1.txt and the sub folder. A folder's
        // entry carries is_folder true, and delete then removes the folder with everything in it.
        JSONObject list = command("list", "{filepath:'%s'}");
        assertEquals(5, list.getJSONArray("entries").length());
        assertTrue(list.toString().contains("{\"filename\":\"sub\",\"is_folder\":true}"));
        assertTrue(command("delete", "{filepath:'%s'}").getBoolean("success"));
        assertFalse(new File(dir).exists());
    }

    @Test
    public void aMissingFileRepliesFalse() throws Exception {
        // One fields string carries every field any verb here reads, and every path in it names
        // something that does not exist.
        String missing = "{filepath:'" + root + "missing', new_filepath:'" + root + "other', output_filepath:''}";
        for (String verb : new String[] {"load", "delete", "rename", "list", "copy", "unpack_bundle"}) {
            assertFalse(verb, command(verb, missing).getBoolean("success"));
        }
        // exists works differently: a missing file is a successful query whose result is false.
        JSONObject exists = command("exists", missing);
        assertTrue(exists.getBoolean("success"));
        assertFalse(exists.getBoolean("result"));
    }

    @Test
    public void aBundleNameLeavingTheFolderIsRefused() throws Exception {
        command("create_folder", "{filepath:'%s'}");
        // The entry name climbs one level out of the target folder, which would land it in the
        // storage root. The reply must fail, and no file may appear there.
        JSONObject reply = command("unpack_bundle", "{filepath:'%s', bundle_path:'" + bundle("evil")
                + "', bundle_filenames:['../escaped.txt']}");
        assertFalse(reply.getBoolean("success"));
        assertFalse(new File(root + "escaped.txt").exists());
    }

    @Test
    public void aFailedCopyOrUnpackLeavesNoFileOpen() throws Exception {
        // The saved file holds plain text, so the gunzip copy below must fail.
        command("save", "{filepath:'" + root + "bad.gz', data:'not gzip'}");
        int[] open = new int[2];
        for (int round = 0; round < 2; round++) {
            assertFalse(command("copy", "{filepath:'" + root + "bad.gz', offset:0, size:8, gunzip:true, "
                    + "output_filepath:''}").getBoolean("success"));
            // This test never runs create_folder for the target folder, and both unpack calls, one
            // per set of names, must fail.
            for (String names : new String[] {"['1.txt']", "['none/1.txt', '2.txt']"}) {
                assertFalse(command("unpack_bundle", "{filepath:'%s', bundle_path:'" + bundle("one", "two")
                        + "', bundle_filenames:" + names + "}").getBoolean("success"));
            }
            // Counts this process's open file descriptors after each round. The first round is the
            // baseline, so descriptors opened once on first use are not counted. An equal count
            // after the second round means the failed calls closed what they opened.
            open[round] = new File("/proc/self/fd").list().length;
        }
        assertEquals(open[0], open[1]);
    }
}

/*
 * Runs the BannedWords plugin end to end. start() wipes target/server, boots a Server that prints
 * into one shared buffer, keeps the default config.yml and words.yml it wrote, and joins an admin
 * and a plain player. Before each test, restore() writes those defaults back and reloads them
 * through the admin's "/bw rl". Each test then sends chat lines, commands or sign text through
 * type() and checks the exact text printed. Because all of this state is static, a test only
 * starts clean if restore() has run first.
 */
package me.vellatix.bannedwords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Loads the plugin once through the stand-in server, as a server starts, and types players' lines to it
public class BannedWordsTest {
    /**
     * All output written through the stream built on this buffer lands here, and type() clears it
     * first, so later reads hold only the latest call's output.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static Server server;
    private static Path folder;
    private static String enabled;
    /**
     * Default texts kept unedited, so that reload() and restore() always derive the files from the
     * enabling state and not from a previous test's edit.
     */
    private static String config;
    private static String words;
    private static Player admin;
    private static Player steve;

    @BeforeAll
    public static void start() throws Exception {
        // Stale files from an earlier run would otherwise remain under this folder.
        File root = new File("target/server");
        if (root.exists()) {
            try (Stream<Path> files = Files.walk(root.toPath())) {
                // A reversed walk puts deeper paths first, so plugins/BannedWords/config.yml is
                // deleted before plugins/BannedWords; File::delete fails on a directory that still
                // holds files.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Autoflush is on, so each printed line reaches the buffer at once.
        server = new Server(root, new PrintStream(out, true, StandardCharsets.UTF_8));
        // This is read before any reset, so it still holds everything printed while enabling.
        enabled = out.toString(StandardCharsets.UTF_8);
        folder = root.toPath().resolve("plugins/BannedWords");
        config = Files.readString(folder.resolve("config.yml"));
        words = Files.readString(folder.resolve("words.yml"));
        // CommandSender lowercases permissions when storing and checking, so mixed case like
        // "BannedWords.words" matches a check in any case.
        admin = server.join("Admin", "BannedWords.Help", "BannedWords.words", "BannedWords.commands", "BannedWords.Reload");
        steve = server.join("Steve");
    }

    // Each test starts from the files written on enabling
    @BeforeEach
    public void restore() throws Exception {
        Files.writeString(folder.resolve("words.yml"), words);
        // config.replace("", "") returns the text unchanged, so this writes the default config
        // back and reloads it, after words.yml, so one reload picks up both files.
        reload("", "");
    }

    private static String type(Player player, String... lines) throws Exception {
        // Clearing first makes the result only this call's output, with the lines handled in
        // order.
        out.reset();
        for (String line : lines) {
            server.type(player, line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    // Edits config.yml as an admin does, then reloads it
    private static void reload(String from, String to) throws Exception {
        // Every occurrence of from is replaced; if from is absent, the default config is written
        // unchanged without any error.
        Files.writeString(folder.resolve("config.yml"), config.replace(from, to));
        type(admin, "/bw rl");
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = BannedWords.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void enablingWritesTheDefaultFilesAndAnnouncesTheVersion() throws Exception {
        // The files on disk must match the bundled resources exactly, character for character.
        assertEquals(resource("config.yml"), config);
        assertEquals(resource("words.yml"), words);
        assertEquals(resource("commands.yml"), Files.readString(folder.resolve("commands.yml")));
        assertTrue(enabled.contains("BannedWords this now enabled - Version Using: 5.0"), enabled);
    }

    @Test
    public void helpNeedsItsPermission() throws Exception {
        assertTrue(type(admin, "/bw").contains("/BannedWords Words [WS] - list of bad words"));
        assertTrue(type(admin, "/BannedWords help").contains("/BannedWords Reload [RL] - Reload config file"));
        // assertEquals requires exactly the echo and the refusal, proving nothing else ran.
        assertEquals("Steve issued server command: /bw\n[BannedWords]: You don't have permission.\n", type(steve, "/bw"));
        assertFalse(type(steve, "/bw help").contains("Reload config file"));
    }

    @Test
    public void wordsListsTheBannedWords() throws Exception {
        String shown = type(admin, "/bw ws");
        assertTrue(shown.contains("Words: darn, heck\nEnable: yes\nWords Count: 2\n"), shown);
        assertTrue(type(steve, "/bw ws").contains("You don't have permission."));
    }

    @Test
    public void commandsListsTheBlockedCommands() throws Exception {
        String shown = type(admin, "/bw cmds");
        assertTrue(shown.contains("Commands: /pl, /plugins\nEnable: yes\nCommand Blocked Count: 2\n"), shown);
    }

    @Test
    public void aboutShowsThePlugin() throws Exception {
        String shown = type(steve, "/bw about");
        assertTrue(shown.contains("BannedWords\nVersion of plugin: 5.0\nWebsite: http://plugin-site.example\nAuthor: ExampleAuthor\n"), shown);
    }

    @Test
    public void reloadReadsTheFilesAgain() throws Exception {
        // Only gosh is listed, so the later "hello darn" passing shows the old list is replaced on
        // reload, not merged.
        Files.writeString(folder.resolve("words.yml"), "BannedWords:\n  Words:\n  - gosh\n");
        assertTrue(type(admin, "/bw rl").contains("[BannedWords]: Config reloaded"));
        assertTrue(type(admin, "/bw ws").contains("Words: gosh\n"));
        assertTrue(type(steve, "hello darn").contains("<Steve> hello darn"));
        assertTrue(type(steve, "/bw rl").contains("You don't have permission."));
    }

    @Test
    public void unknownArgumentIsInvalid() throws Exception {
        assertTrue(type(admin, "/bw foo").contains("[BannedWords]: Invalid Argument"));
    }

    @Test
    public void chatIsFilteredByType() throws Exception {
        // Uppercase DARN is still caught, and only the first line of output is compared.
        assertEquals("Steve, that word is not allowed here.", type(steve, "hello DARN").split("\n")[0]);
        // Under NORMAL "darned" passes, while under EXTREME the same line is refused.
        assertEquals("<Steve> darned thing\n", type(steve, "darned thing"));

        reload("Type: NORMAL", "Type: EXTREME");
        assertTrue(type(steve, "darned thing").startsWith("Steve, that word is not allowed here."));

        reload("Type: NORMAL", "Type: REPLACE_WITH_*");
        // Each match becomes one * per letter: "Darn" gives "****" and "darned" gives "****ed".
        assertEquals("<Steve> oh **** it, ****ed\n", type(steve, "oh Darn it, darned"));

        assertEquals("<Vip> hello darn\n", type(server.join("Vip", "BannedWords.bypass"), "hello darn"));
    }

    @Test
    public void listedCommandsAreBlocked() throws Exception {
        // Only the refusal is printed, so the blocked command never reached the server, even in
        // uppercase.
        assertEquals("Steve, that command is blocked.\n", type(steve, "/PL"));
        // "/version" is not listed, so it reaches the server, which answers "Unknown command".
        assertEquals("Steve issued server command: /version\nUnknown command\n", type(steve, "/version"));
        assertTrue(type(server.join("Vip", "BannedWords.BannedCommands.bypass"), "/pl").contains("Vip issued server command: /pl"));
    }

    @Test
    public void detectedCommandsAreFiltered() throws Exception {
        assertEquals("Steve, that word is not allowed in this command.\n", type(steve, "/msg Alex darn"));
        assertEquals("Steve, that word is not allowed in this command.\n", type(steve, "/MSG Alex darn"));
        // "/me" is not among the filtered commands, so the word passes.
        assertTrue(type(steve, "/me darn").contains("Steve issued server command: /me darn"));

        reload("Type: NORMAL", "Type: REPLACE_WITH_#");
        // Under REPLACE_WITH_# "Heck" becomes "####" inside the command.
        assertTrue(type(steve, "/tell Alex Heck no").contains("Steve issued server command: /tell Alex #### no"));
    }

    @Test
    public void signsWithBannedWordsAreBrokenOrMasked() throws Exception {
        // "|" separates the sign lines; the break is printed before the player's message.
        assertEquals("The sign broke\nSteve, that word is not allowed on signs.\n", type(steve, "sign hi|darn it"));
        // Two lines are given, but the sign is printed with four, the last two empty.
        assertEquals("Steve placed a sign: hello|world||\n", type(steve, "sign hello|world"));

        reload("Type: NORMAL", "Type: REPLACE_WITH_*");
        assertEquals("Steve placed a sign: hi|**** it||\n", type(steve, "sign hi|DARN it||"));
    }

    @Test
    public void settingsSwitchPartsOff() throws Exception {
        // The following Prefix line pins the edit to the Enable key just before it.
        reload("Enable: true\n  Prefix:", "Enable: false\n  Prefix:");
        // split(..., 2)[1] drops the echo line; with that setting off, the reply has no
        // "[BannedWords]: " prefix.
        assertEquals("Invalid Argument\n", type(admin, "/bw foo").split("\n", 2)[1]);

        reload("Use_BannedWords: true", "Use_BannedWords: false");
        assertEquals("<Steve> hello darn\n", type(steve, "hello darn"));
    }
}

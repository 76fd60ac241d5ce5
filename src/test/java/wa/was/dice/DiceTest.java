/*
 * Runs the Dice plug-in on the stub server inside a temporary plugins folder and checks the roll
 * command: its config file, the text broadcast for each formula, the refusals and the wait between
 * rolls, and how results travel through WeChat rooms. Each test builds its server with start, and
 * reset afterwards clears the static state that would otherwise carry over between tests.
 */
package wa.was.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wa.was.wechat.db.ChatUsers;

public class DiceTest
{
    /**
     * A fresh folder per test, so a config.yml edited by one test never reaches another.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private Server start(boolean weChat) throws Exception
    {
        Server server = new Server(plugins.getRoot());
        if (weChat)
        {
            // Registered before load, so a plug-in named WeChat already exists when load enables
            // Dice.
            server.getPluginManager().register("WeChat", new Plugin() {});
        }
        server.load();
        return server;
    }

    @After
    public void reset()
    {
        Dice.weChatInstalled = false;
        ChatUsers.rooms.clear();
        ChatUsers.globalChat.clear();
    }

    @Test
    public void enableWritesTheDefaultConfigOnceAndUsesAnEditedOne() throws Exception
    {
        start(false);
        File config = new File(plugins.getRoot(), "Dice/config.yml");
        assertTrue(config.exists());
        // The second start must read these edited values rather than overwrite them with the
        // default file.
        Files.write(config.toPath(), "max-args: 1\nmax-rolls: 2\nmax-sides: 1\nstring-format: got\n".getBytes());
        Server server = start(false);
        Player alice = server.join("Alice", true);
        server.dispatchCommand(alice, "roll 3d6 1d4");
        // Traced: max-args 1 drops 1d4, max-rolls 2 cuts 3d6 to two rolls, max-sides 1 makes each
        // roll 1, and string-format puts got in place of the usual text.
        assertEquals(Arrays.asList("Alice got 1, 1"), alice.messages);
    }

    @Test
    public void rollBroadcastsEachFormulaToEveryPlayer() throws Exception
    {
        Server server = start(false);
        Player alice = server.join("Alice", true);
        Player bob = server.join("Bob", false);
        // 1D20 checks that an upper-case d is accepted, and 0d0 is expected to come out as one
        // roll of a 4-sided die.
        server.dispatchCommand(alice, "roll 2d6 1D20 0d0");
        assertEquals(3, bob.messages.size());
        assertTrue(bob.messages.get(0).matches("Alice §erolled 2 times a 6-sided die:§f [1-6], [1-6]"));
        assertTrue(bob.messages.get(1).matches("Alice §erolled 1 time a 20-sided die:§f ([1-9]|1[0-9]|20)"));
        assertTrue(bob.messages.get(2).matches(".* 1 time a 4-sided die:§f [1-4]"));
        assertEquals(bob.messages, alice.messages);
    }

    @Test
    public void refusals() throws Exception
    {
        Server server = start(false);
        Player alice = server.join("Alice", true);
        Player bob = server.join("Bob", false);
        List<String> console = new ArrayList<>();
        // A lambda serves as the console because CommandSender has only sendMessage; it collects
        // what it is sent.
        server.dispatchCommand(console::add, "roll 1d6");
        server.dispatchCommand(bob, "roll 1d6");
        // The expected usage line comes from PluginCommand, which sends it when the executor
        // returns false.
        server.dispatchCommand(alice, "roll");
        server.dispatchCommand(alice, "roll x 2dz 1d1");
        // An immediate second roll is refused, with the remaining wait expected as 9 seconds.
        server.dispatchCommand(alice, "roll 1d1");
        assertEquals(Arrays.asList("§cOnly players can roll dice."), console);
        assertEquals("§cYou may not roll dice.", bob.messages.get(0));
        assertEquals(Arrays.asList("/roll <rolls>d<sides> ...", "§cx is not a formula such as 2d6.",
                "§c2dz is not a formula such as 2d6.", "Alice §erolled 1 time a 1-sided die:§f 1",
                "§cWait 9 more seconds to roll again."), alice.messages);
    }

    @Test
    public void weChatSendsToTheRollersRoomOrOutsideTheRooms() throws Exception
    {
        Server server = start(true);
        Player alice = server.join("Alice", true);
        Player bob = server.join("Bob", false);
        Player carol = server.join("Carol", true);
        Player dave = server.join("Dave", false);
        ChatUsers.rooms.put(alice.getUniqueId(), "lobby");
        ChatUsers.rooms.put(bob.getUniqueId(), "lobby");
        ChatUsers.rooms.put(dave.getUniqueId(), "games");
        server.dispatchCommand(alice, "roll 1d1");
        String result = "§erolled 1 time a 1-sided die:§f 1";
        // Alice and Bob share lobby, so Alice's roll reaches both of them; Carol, in no room, gets
        // nothing.
        assertEquals(Arrays.asList("[lobby] Alice " + result), bob.messages);
        assertTrue(carol.messages.isEmpty());
        // With global chat on, Bob also gets Carol's roll from outside the rooms, while Alice and
        // Dave do not.
        ChatUsers.globalChat.add(bob.getUniqueId());
        server.dispatchCommand(carol, "roll 1d1");
        assertEquals(Arrays.asList("Carol " + result), carol.messages);
        assertEquals("Carol " + result, bob.messages.get(1));
        assertEquals(1, alice.messages.size());
        assertTrue(dave.messages.isEmpty());
    }
}

/*
 * Drives the Domination plug-in end to end through StandIn on a fresh temporary folder: each test
 * types lines such as join, cmd, move, click, damage and wait, then compares the log lines
 * printed, the player state from show and the config.yml that the plug-in saved. setUp first
 * replays SETUP, which stores the three spawn points, three one-block bases and a one-second start
 * countdown and then reloads, so most tests begin with a configured game waiting for players.
 * round adds two players who have picked kits and lets the round start. run returns only the lines
 * printed by its own input, so an assertion never matches output from an earlier step unless it
 * searches server.log itself.
 */
package fr.telralor.domination;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandIn;

/**
 * Loads the plug-in on the stand-in server through plugin.yml, drives it with typed lines and
 * checks what the players see and what the config holds.
 */
class DominationTest {

    /** Spawn at 0.5 64 0.5, red at -10 64 0, blue at 40 64 0, bases at x 10, 20 and 30. */
    static final String[] SETUP = {"join Op op", "cmd Op dt set tp Spawn",
            "move Op -10 64 0", "cmd Op dt set tp Red", "move Op 40 64 0", "cmd Op dt set tp Blue",
            "cmd Op dt set base 1 blocks", "move Op 10 64 0", "cmd Op dt set base 1 stop",
            "cmd Op dt set base 2 blocks", "move Op 20 64 0", "cmd Op dt set base 2 stop",
            "cmd Op dt set base 3 blocks", "move Op 30 64 0", "cmd Op dt set base 3 stop",
            "cmd Op dt set time Start 1", "move Op 0 64 5", "reload"};
    /**
     * The plugin.yml usage, which the command sends after its own help whenever it returns false;
     * StandIn prefixes each message with the receiver's name, so tests swap Op for the other
     * sender.
     */
    static final String USAGE = "[Op] /dt set <min|tp|base|language|time> ...";

    /**
     * JUnit gives each test a new empty folder, so no config.yml carries over from one test to the
     * next.
     */
    @TempDir
    File dir;
    /**
     * Built by setUp, or directly by tests that must write config.yml before the plug-in first
     * loads.
     */
    StandIn server;

    /** What is printed while the lines run. */
    List<String> run(String... lines) {
        // The log keeps every line ever printed; remembering its size here lets the result hold
        // only what these lines printed.
        int from = server.log.size();
        for (String line : lines) {
            server.run(line);
        }
        // subList is only a view on the log, which later runs append to, so it is copied before
        // being returned.
        return new ArrayList<>(server.log.subList(from, server.log.size()));
    }

    void setUp(String... lines) throws Exception {
        server = new StandIn(dir);
        run(SETUP);
        // SETUP ends with reload, so these lines run against the plug-in reloaded with the stored
        // spawns, bases and times.
        run(lines);
    }

    /** Alice (red, Warrior kit) and Bob (blue, Archer kit) in a round that has started. */
    void round(String... lines) throws Exception {
        // Alice joins first and goes red, Bob blue; slot 8 holds the kit book, and menu slots 0
        // and 1 are Warrior and Archer. With the one-second start time from SETUP, wait 1 starts
        // the round.
        setUp("join Alice", "join Bob", "use Alice 8", "click Alice 0", "use Bob 8", "click Bob 1", "wait 1");
        run(lines);
    }

    FileConfiguration config() throws IOException {
        // No defaults are given, so get returns only what the plug-in has saved and null for
        // anything it never set or has removed.
        return new FileConfiguration(new File(dir, "plugins/Domination/config.yml"), null);
    }

    String show(String name) {
        // Position, game mode, health, food, list name, inventory slots, any open menu and the
        // sidebar lines, in StandIn's text form.
        return server.show(name);
    }

    @Test
    void dtWithoutAKnownFormGivesTheUsageToOpsOnly() throws Exception {
        // Op and Eve join a server with no setup, so the help lines come from the command alone.
        server = new StandIn(dir);
        run("join Op op", "join Eve");
        List<String> usage = run("cmd Op dt");
        assertEquals(Arrays.asList(
                "[Op] §3Attention! §6/§cdt set base <1, 2, 3> <Blocks, Stop, Delete> (Delete all blocks or add blocks)",
                "[Op] §3Attention! §6/§cdt set <Language, Time> <Fr/An/Custom, Start, Game, Finish, Dominate> <Number>",
                "[Op] §3Attention! §6/§cdt set <Min, Tp> <Nombre, Red, Blue, Spawn> (Set spawns)", USAGE), usage);
        // A min with no number, an unknown subcommand and an unknown language each give the same
        // three help lines plus the usage.
        assertEquals(usage, run("cmd Op dt set min"));
        assertEquals(usage, run("cmd Op dt set colour red"));
        assertEquals(usage, run("cmd Op dt set language de"));
        // A player who is not an op gets the permission message and then only the usage.
        assertEquals(Arrays.asList("[Eve] §4You don't have the permissions.", USAGE.replace("Op", "Eve")),
                run("cmd Eve dt set min 5"));
        // The console gets the usage alone: no help lines and no permission message.
        assertEquals(Arrays.asList("[CONSOLE] /dt set <min|tp|base|language|time> ..."), run("console dt set min 5"));
        // Neither Eve nor the console got through, so min was never saved.
        assertNull(config().get("min"));
    }

    @Test
    void setMinIsStoredAndNeededToStart() throws Exception {
        setUp();
        assertTrue(run("cmd Op dt set min x").contains("[Op] §cIt takes a number."));
        assertTrue(run("cmd Op dt set min 3").contains("[Op] §c§l[§3Domination§c§l] §aNumber modified."));
        assertEquals(3, config().getInt("min"));
        // Op is online too but not counted: only Alice and Bob, two of the three needed.
        assertTrue(run("join Alice", "join Bob", "wait 1").contains("[broadcast] §c§l[§3Domination§c§l]§c There are not enough players. §7(2/3)"));
        // Carol makes three, and the one-second start countdown starts the game at the next
        // second.
        assertTrue(run("join Carol", "wait 1").contains("[broadcast] §c§l[§3Domination§c§l] §2The game begins!"));
    }

    @Test
    void setTpStoresThePositionOfEachSpawn() throws Exception {
        setUp("join Alice", "join Bob");
        // SETUP stood Op at x -10 for red and x 40 for blue; the shared spawn kept its z of 0.5.
        assertEquals(-10.0, config().getDouble("red.tp.spawn.x"));
        assertEquals(40.0, config().getDouble("blue.tp.spawn.x"));
        assertEquals(0.5, config().getDouble("tp.spawn.z"));
        // Before the round, joiners are placed at the spawn.
        assertTrue(show("Alice").startsWith("Alice at world 0.5 64.0 0.5 "));
        run("move Alice 3 64 3", "wait 1");
        // The start teleports Alice from where she walked to the red point.
        assertTrue(show("Alice").startsWith("Alice at world -10.0 64.0 0.0 "));
        assertTrue(show("Bob").startsWith("Bob at world 40.0 64.0 0.0 "));
        // A point name other than Red, Blue or Spawn gets the help line.
        assertTrue(run("cmd Op dt set tp Green").contains("[Op] §3Attention! §6/§cdt set <Min, Tp> <Nombre, Red, Blue, Spawn> (Set spawns)"));
    }

    @Test
    void setBaseAddsTheBlocksWalkedOnUntilStopAndDeletes() throws Exception {
        setUp();
        // Only the third printed line is checked: stepping on x 11 adds base 1's second block,
        // after the one at x 10 from SETUP.
        assertEquals(Arrays.asList("[Op] §aBlock add."), run("cmd Op dt set base 1 blocks", "move Op 11 64 0.7").subList(2, 3));
        // Blocks are numbered from 1 per base, so this one is entry 2; its x is the block 11.
        assertEquals(11, config().getInt("base1.blocks.2.x"));
        assertEquals("world", config().getString("base1.blocks.2.world"));
        // 11.5 floors to the same block 11, so nothing is added; after stop, walking onto 12 adds
        // nothing either.
        assertTrue(run("move Op 11.5 64 0", "cmd Op dt set base 1 stop", "move Op 12 64 0").stream().noneMatch(line -> line.contains("Block add")));
        assertNull(config().get("base1.blocks.3"));
        // Bases are numbered 1 to 3, so 4 is refused before anything is stored.
        assertTrue(run("cmd Op dt set base 4 blocks").contains("[Op] §cIt takes a number between 1 and 3."));
        assertTrue(run("cmd Op dt set base x delete").contains("[Op] §cIt takes a number."));
        assertTrue(run("cmd Op dt set base 1 delete").contains("[Op] §c§l[§3Domination§c§l] §aAll blocks was deleted."));
        // delete removes the whole blocks section, not just the last entry.
        assertNull(config().get("base1.blocks"));
        // With base 1 now empty, the reload finds the setup incomplete and stops the game.
        assertTrue(run("reload").contains("[broadcast] §c§lAïe! The game was poorly configured. Voluntary stop."));
    }

    @Test
    void setLanguageSwitchesTheMessages() throws Exception {
        new File(dir, "plugins/Domination").mkdirs();
        // Written before the plug-in loads, so custom mode has a message of its own to read.
        Files.write(new File(dir, "plugins/Domination/config.yml").toPath(), "message:\n  isntNumber: Pas de nombre ici.\n".getBytes(StandardCharsets.UTF_8));
        server = new StandIn(dir);
        run("join Op op", "cmd Op dt set language fr");
        assertTrue(run("cmd Op dt set min x").contains("[Op] §cIl faut un nombre."));
        run("cmd Op dt set language custom");
        // custom is stored as cu and takes its texts from the message section of config.yml.
        assertEquals("cu", config().getString("lang"));
        assertTrue(run("cmd Op dt set min x").contains("[Op] §cPas de nombre ici."));
        // AN in capitals still selects English, so language names are matched whatever their case.
        run("cmd Op dt set language AN");
        assertTrue(run("cmd Op dt set min x").contains("[Op] §cIt takes a number."));
    }

    @Test
    void setTimeIsStoredAndUsedByTheTimers() throws Exception {
        // Times are set and then reloaded, so the round below runs on Start 3, Game 20, Finish 2
        // and Dominate 4.
        setUp("cmd Op dt set time Game 20", "cmd Op dt set time Finish 2", "cmd Op dt set time Dominate 4", "cmd Op dt set time Start 3", "reload");
        assertEquals(20, config().getInt("time.game"));
        assertEquals(2, config().getInt("time.finish"));
        assertEquals(4, config().getInt("time.dominate"));
        // Zero is refused as not positive.
        assertTrue(run("cmd Op dt set time Game 0").contains("[Op] §cIl faut un nombre positif."));
        assertTrue(run("cmd Op dt set time Start x").contains("[Op] §cIt takes a number."));
        assertTrue(run("cmd Op dt set time Dominate").contains("[Op] §3Attention! §6/§cdt set <Language, Time> <Fr/An/Custom, Start, Game, Finish, Dominate> <Number>"));
        run("join Alice", "join Bob", "wait 2");
        // After 2 of the 3 start seconds nothing has begun; server.log covers the whole run, not
        // just these lines.
        assertFalse(server.log.contains("[broadcast] §c§l[§3Domination§c§l] §2The game begins!"));
        // The third second starts the round, then Alice steps on base 1 at x 10.
        run("wait 1", "move Alice 10 64 0");
        // With Dominate 4 her first second on the base shows 4 instead of the default 10.
        assertTrue(run("wait 1").contains("[Alice] ACTION_BAR §6Domination in 4 secondes"));
        // 1 + 18 = 19 seconds into the 20-second game, no winner has been announced yet.
        assertTrue(run("wait 18").stream().noneMatch(line -> line.contains("win the game")));
        // The twentieth second ends it, with red one point up from the base Alice took.
        assertTrue(run("wait 1").contains("[broadcast] §3§l[§cRed§3§l] §aThe red team win the game with 1 points ahead!"));
        // Finish 2: the first second after the end kicks nobody; the second kicks Alice.
        assertTrue(run("wait 1").stream().noneMatch(line -> line.contains("KICK")));
        assertTrue(run("wait 1").contains("[Alice] KICK §aGame finish. Restart..."));
    }

    @Test
    void enablingWithoutTheSetupStopsTheGameAndWithItStartsTheCountdown() throws Exception {
        // No config exists, so enabling already fails.
        server = new StandIn(dir);
        assertTrue(server.log.contains("[broadcast] §c§lAïe! The game was poorly configured. Voluntary stop."));
        // While stopped, the plug-in does not print its own join line, which is Carol's form in
        // the next test.
        assertTrue(run("join Alice").contains("[broadcast] §eAlice joined the game"));
        assertFalse(show("Alice").contains("sidebar"));
        // SETUP ends with reload, and that enable no longer fails.
        List<String> enabled = run(SETUP);
        assertFalse(enabled.contains("[broadcast] §c§lAïe! The game was poorly configured. Voluntary stop."));
        // Alice rejoins under the reloaded plug-in and uses the book in slot 8.
        run("quit Alice", "join Alice", "use Alice 8", "wait 1");
        assertTrue(show("Alice").contains("list name §cAlice"));
        assertTrue(show("Alice").contains("open §3Sélection d'un kit:"));
        // 1 is the one-second start time from SETUP.
        assertTrue(show("Alice").contains("sidebar §2Domination §7- §2Time: §61"));
        // Alice alone is 1 of the 2 needed, so the countdown reports instead of starting.
        assertTrue(server.log.contains("[broadcast] §c§l[§3Domination§c§l]§c There are not enough players. §7(1/2)"));
    }

    @Test
    void joiningPlayersGetTheBookATeamAndTheSidebar() throws Exception {
        setUp("join Alice", "join Bob");
        assertTrue(run("join Carol").contains("[broadcast] §6Carol §ajoined the game."));
        // Alice waits at the spawn with only the kit book; red counts Alice and Carol, blue Bob,
        // and every base starts White. North is base 1 at x 10, Center base 2 at x 20, South base
        // 3.
        assertEquals("Alice at world 0.5 64.0 0.5 0.0 0.0, SURVIVAL, health 20.0, food 20, list name §cAlice\n"
                + " inventory: 8=BOOK:0 x1 \"§bSélection d'un kit\"\n"
                + " sidebar domination\n"
                + "  §bBlue:\n  §7 -Points§3: §70\n  §7 -Size§3: §71\n"
                + "  §cRed:\n  §7 -Points§c: §70\n  §7 -Size§c: §72\n"
                + "  §6South: §fWhite\n  §6Center: §fWhite\n  §6North: §fWhite", show("Alice"));
        assertTrue(show("Bob").contains("list name §bBob"));
        assertTrue(show("Carol").contains("list name §cCarol"));
        // Dave joins after the round started.
        run("wait 1", "join Dave");
        // He gets no team colour, no items and no sidebar.
        assertTrue(show("Dave").endsWith("list name Dave\n inventory:"));
    }

    @Test
    void quittingLeavesTheTeamAndTheGame() throws Exception {
        setUp("join Alice", "join Bob");
        assertTrue(run("quit Bob").contains("[broadcast] §cBob quitted the game."));
        // Blue's size drops from 1 to 0 as Bob leaves.
        assertTrue(show("Alice").contains("§7 -Size§3: §70"));
        // One team player is left, so the countdown reports 1 of 2.
        assertTrue(run("wait 1").contains("[broadcast] §c§l[§3Domination§c§l]§c There are not enough players. §7(1/2)"));
        run("join Bob");
        assertTrue(show("Bob").contains("list name §bBob"));
        // Rejoining puts Bob back on blue.
        assertTrue(show("Alice").contains("§7 -Size§3: §71"));
    }

    @Test
    void withoutColouredNamesThePlayersStillPlayForATeam() throws Exception {
        new File(dir, "plugins/Domination").mkdirs();
        Files.write(new File(dir, "plugins/Domination/config.yml").toPath(), "pseudoInColor: false\n".getBytes(StandardCharsets.UTF_8));
        setUp("join Alice", "join Bob", "wait 1");
        // Even with plain names, Bob is sent to the blue point at the start.
        assertTrue(show("Bob").startsWith("Bob at world 40.0 64.0 0.0 "));
        assertEquals(Arrays.asList("[broadcast] §cBob quitted the game."), run("quit Bob"));
    }

    @Test
    void theBookOpensTheKitMenuAndAClickSelectsAKit() throws Exception {
        setUp("join Alice", "join Bob", "use Alice 0");
        // Slot 0 holds no book, so no menu opens.
        assertFalse(show("Alice").contains("open"));
        run("use Alice 8");
        assertTrue(show("Alice").contains("\n open §3Sélection d'un kit: 0=IRON_SWORD:0 x1 \"Warrior\" [A sword and iron armour.]"
                + " 1=BOW:0 x1 \"Archer\" [A bow that never runs out of arrows.]\n"));
        // Empty slot 5 and slot 89 print nothing and select nothing.
        assertEquals(Arrays.asList(), run("click Alice 5"));
        assertEquals(Arrays.asList(), run("click Alice 89"));
        assertEquals(Arrays.asList("[Alice] §aKit select. You'll use it at your next death."), run("click Alice 0"));
        assertFalse(show("Alice").contains("open"));
        run("use Alice 8", "click Alice 1", "wait 1");
        // The Archer kit arrives at the start, not on the click: bow and arrow in 0 and 1, boots
        // in 36 and helmet in 39, with the book kept in 8.
        assertTrue(show("Alice").contains("inventory: 0=BOW:0 x1 ARROW_INFINITE 1 1=ARROW:0 x1  8=BOOK:0 x1 \"§bSélection d'un kit\" 36=LEATHER_BOOTS:0 x1  39=LEATHER_HELMET:0 x1 \n"));
    }

    @Test
    void theCountdownStartsTheRoundWhenThereAreEnoughPlayers() throws Exception {
        setUp("join Alice");
        assertTrue(run("wait 1").contains("[broadcast] §c§l[§3Domination§c§l]§c There are not enough players. §7(1/2)"));
        // Bob's arrival makes two, so the next second starts the round.
        assertTrue(run("join Bob", "use Bob 8", "click Bob 0", "wait 1").contains("[broadcast] §c§l[§3Domination§c§l] §2The game begins!"));
        // Alice never picked a kit, so the start leaves her only the book; Bob got the Warrior
        // sword.
        assertTrue(show("Alice").startsWith("Alice at world -10.0 64.0 0.0 0.0 0.0, SURVIVAL, health 20.0, food 20, list name §cAlice\n inventory: 8=BOOK"));
        assertTrue(show("Bob").startsWith("Bob at world 40.0 64.0 0.0 0.0 0.0, SURVIVAL, health 20.0, food 20, list name §bBob\n inventory: 0=IRON_SWORD"));
        // The default capture time shows 10 on the first second.
        assertTrue(run("move Bob 10 64 0", "wait 1").contains("[Bob] ACTION_BAR §6Domination in 10 secondes"));
    }

    @Test
    void playersOnABaseCaptureItForTheirTeam() throws Exception {
        round("move Bob 10 64 0", "move Alice 10 64 0");
        // With one player of each team on North, the count stays at 10 instead of falling to 9.
        assertTrue(run("wait 3").stream().noneMatch(line -> line.contains("ACTION_BAR §6Domination in 9")));
        // (2) is the number of players on the base; 10 seconds are still left.
        assertTrue(show("Bob").contains("§6North: §fWhite §7(2) 10"));
        run("move Alice 0 64 0");
        // Bob alone counts 10 down to 1 and then captures for blue.
        List<String> capture = run("wait 11");
        assertTrue(capture.contains("[Bob] ACTION_BAR §6Domination in 1 secondes"));
        assertTrue(capture.contains("[Alice] TITLE  | §c§l[§2North§c§l] §aThe base was captured by the blue team!"));
        // After the capture the base shows (0) and its count is back to 10.
        assertTrue(show("Alice").contains("§6North: §bBlue §7(0) 10"));
    }

    @Test
    void eachPlayerOnABaseTakesASecondThreeAtMost() throws Exception {
        setUp("join P1", "join P2", "join P3", "join P4", "join P5", "join P6", "join P7", "wait 1");
        // P1 and P3 are on the same team, the one that captures below.
        run("move P1 10 64 0", "move P3 10 64 0", "wait 1");
        // Two players take 2 a second: 10 becomes 8.
        assertTrue(show("P1").contains("§6North: §fWhite §7(2) 8"));
        run("move P5 10 64 0", "move P7 10 64 0", "wait 1");
        // Four players still take only 3 a second: 8 becomes 5.
        assertTrue(show("P1").contains("§6North: §fWhite §7(4) 5"));
        // 5 seconds left at 3 a second run out within the next three.
        assertTrue(run("wait 3").contains("[P1] TITLE  | §c§l[§2North§c§l] §aThe base was captured by the red team!"));
    }

    @Test
    void heldBasesScoreEverySixteenthSecondEvenWhileTheirTeamStandsOnThem() throws Exception {
        // Alice alone takes North in its 10 seconds; the eleventh wait includes the starting
        // second.
        round("move Alice 10 64 0", "wait 11");
        assertTrue(show("Alice").contains("§6North: §cRed §7(0) 10"));
        run("move Alice 10 64 0.5", "move Bob 20 64 0", "wait 4");
        // Bob's 4 seconds on Center bring it from 10 to 6, with 1 player on it.
        assertTrue(show("Alice").contains("§6Center: §fWhite §7(1) 6"));
        run("wait 10");
        // 11 + 4 + 10 seconds after the start, red still has no point although it has held North
        // for a while.
        assertTrue(show("Alice").contains("§7 -Points§c: §70"));
        run("wait 1");
        // One second later red scores while Alice still stands on North.
        assertTrue(show("Alice").contains("§7 -Points§c: §71"));
        run("wait 16");
        // The next point comes 16 seconds after the first.
        assertTrue(show("Alice").contains("§7 -Points§c: §72"));
    }

    @Test
    void damageIsCancelledBeforeTheStartAndALethalHitRespawns() throws Exception {
        // The round has not started yet, so the 5 damage is cancelled.
        setUp("join Alice", "join Bob", "join Carol", "use Alice 8", "click Alice 0", "damage Alice 5");
        assertTrue(show("Alice").contains("health 20.0"));
        run("wait 1", "damage Alice 5");
        // After the start the same hit lands: 20 becomes 15.
        assertTrue(show("Alice").contains("health 15.0"));
        // 16 more is lethal with 15 left, so she dies and is respawned.
        assertTrue(run("move Alice 5 64 5", "damage Alice 16").contains("[broadcast] §eAlice §7is dead."));
        // She comes back at once at the red point with full health and food.
        assertTrue(show("Alice").startsWith("Alice at world -10.0 64.0 0.0 0.0 0.0, SURVIVAL, health 20.0, food 20"));
        // The respawn gives the Warrior kit again on top of the first copy: sword and 8 bread in 0
        // and 1, and again in 2 and 3.
        assertTrue(show("Alice").contains("inventory: 0=IRON_SWORD:0 x1  1=BREAD:0 x8  2=IRON_SWORD:0 x1  3=BREAD:0 x8 "
                + " 8=BOOK:0 x1 \"§bSélection d'un kit\" 37=IRON_LEGGINGS:0 x1  38=IRON_CHESTPLATE:0 x1 PROTECTION_ENVIRONMENTAL 1\n"));
        List<String> kitless = run("move Bob 5 64 5", "damage Bob 20");
        // Bob picked no kit, so only the death line is printed and no items are given.
        assertEquals(Arrays.asList("[broadcast] §eBob §7is dead."), kitless);
        assertTrue(show("Bob").startsWith("Bob at world 40.0 64.0 0.0 0.0 0.0, SURVIVAL, health 20.0"));
    }

    @Test
    void pickingUpIsRefusedInTheGameButNotToOps() throws Exception {
        setUp("join Alice", "join Olga op", "pickup Op diamond", "pickup Alice diamond", "pickup Olga diamond");
        // Op and Olga are ops and keep the diamond; Alice is not an op and gets nothing.
        assertTrue(show("Op").contains("0=DIAMOND"));
        assertFalse(show("Alice").contains("DIAMOND"));
        assertTrue(show("Olga").contains("0=DIAMOND"));
    }

    @Test
    void theEndAnnouncesTheWinnerGivesThePrizesAndReloads() throws Exception {
        setUp("cmd Op dt set time Game 30", "cmd Op dt set time Finish 2", "reload",
                "join Alice", "join Bob", "wait 1", "move Alice 10 64 0");
        // Alice holds North until the 30-second game ends, so red wins by one point.
        List<String> end = run("wait 30");
        assertTrue(end.contains("[broadcast] §3§l[§cRed§3§l] §aThe red team win the game with 1 points ahead!"));
        // A single console command runs: the prize for the winning team's only player.
        assertEquals(1, end.stream().filter(line -> line.contains("runs]")).count());
        assertTrue(end.contains("[CONSOLE runs] /give Alice diamond 1"));
        assertTrue(show("Bob").contains("CREATIVE"));
        // At the end everyone is put in creative, and Alice's inventory is emptied.
        assertTrue(show("Alice").contains("CREATIVE, health 20.0, food 20, list name §cAlice\n inventory:\n"));
        run("wait 1");
        // The sidebar now counts the 2-second finish.
        assertTrue(show("Alice").contains("sidebar §2Domination §7- §2Time: §62"));
        assertTrue(show("Alice").contains("  §a§lGood Game!"));
        Object before = server.plugin;
        List<String> finish = run("wait 1");
        assertTrue(finish.containsAll(Arrays.asList("[Alice] KICK §aGame finish. Restart...", "[Bob] KICK §aGame finish. Restart...")));
        assertTrue(server.players.isEmpty());
        // After the second finish second both players are kicked, nobody is online, and the reload
        // leaves StandIn with a new plug-in object.
        assertTrue(server.plugin != before);
        // The new plug-in greets a joiner with its own message again.
        assertTrue(run("join Alice").contains("[broadcast] §6Alice §ajoined the game."));
    }

    @Test
    void aTieGivesBothTeamsTheWinnersPrize() throws Exception {
        setUp("cmd Op dt set time Game 2", "reload", "join Alice", "join Bob", "wait 1");
        // Nobody stands on a base during the 2-second game, so it ends 0 to 0.
        List<String> end = run("wait 2");
        assertTrue(end.contains("[broadcast] §c§lAïe! §aBoth teams are tied with  0 points each!"));
        // A tie gives each player the winner's give command.
        assertTrue(end.containsAll(Arrays.asList("[CONSOLE runs] /give Alice diamond 1", "[CONSOLE runs] /give Bob diamond 1")));
    }

    @Test
    void anEmptyTeamEndsTheRound() throws Exception {
        round("quit Bob");
        // Bob leaving empties blue, and the next second ends the round as a tie.
        assertTrue(run("wait 1").contains("[broadcast] §c§lAïe! §aBoth teams are tied with  0 points each!"));
        assertTrue(show("Alice").contains("CREATIVE"));
    }
}

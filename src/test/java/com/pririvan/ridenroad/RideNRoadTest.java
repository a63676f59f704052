/*
 * JUnit tests that script the mod through RideGame and check its console output. start() boots the
 * game once, sending stdout and stderr into OUT. Before each test, loadDefaults deletes the
 * settings file and reloads it, and the test then changes fields of cfg before riding. ride() runs
 * FIELD plus the given lines on a new RideGame and returns what they print, and paved() counts
 * dirt_path cells in a map of the field.
 */
package com.pririvan.ridenroad;

import static org.junit.jupiter.api.Assertions.*;

import com.pririvan.ridenroad.mixin.ShovelItemAccessor;
import com.pririvan.ridenroad.network.PavePayload;

import game.RideGame;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.*;

class RideNRoadTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Path FILE = Path.of("target/game/config/ridenroad.json");
    // A horse on grass at 0, 0, its rider holding an iron shovel.
    private static final String FIELD = "fill grass_block -6 64 -6 6 64 6\nride horse 0.5 65 0.5\nhold main iron_shovel\n";
    private static final String PLANTS = "fill short_grass -1 65 -1 1 65 1\nride horse 0.5 66 0.5";
    private static String started;
    private RideNRoadConfig cfg;

    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(OUT, true));
        System.setErr(System.out);
        RideGame.start(Path.of("target/game"));
        started = OUT.toString();
    }

    @BeforeEach
    void loadDefaults() throws IOException {
        // With no file, load() starts from defaults and writes the file back, as settingsFile
        // checks.
        Files.deleteIfExists(FILE);
        RideNRoadConfig.load();
        cfg = RideNRoadConfig.get();
    }

    private String ride(String lines) {
        RideGame game = new RideGame();
        OUT.reset();
        (FIELD + lines).lines().forEach(game::run);
        return OUT.toString();
    }

    // Clicks an item after the lines and counts the dirt path.
    private long paved(String lines) {
        // The map spans x and z from -6 to 6 at y 64, and '=' is how RideGame shows dirt_path.
        return ride(lines + "\nclick item\nshow 64 -6 -6 6 6").chars().filter(c -> c == '=').count();
    }

    @Test
    void startsTheMod() {
        assertTrue(started.contains("Ride-n-Road ready."));
        assertTrue(ClientPlayNetworking.canSend(PavePayload.TYPE));
    }

    @Test
    void settingsFile() throws IOException {
        assertTrue(Files.exists(FILE));
        for (String json : List.of("{\"scanDepth\": 5}", "", "{\"scanDepth\": }")) {
            Files.writeString(FILE, json);
            OUT.reset();
            RideNRoadConfig.load();
            // The inputs are 16, 0 and 15 characters long. Only the valid one sets scanDepth 5,
            // while empty and broken text keep 2.
            assertEquals(json.length() == 16 ? 5 : 2, RideNRoadConfig.get().scanDepth);
            assertEquals(json.length() == 15, OUT.toString().contains("Could not read"));
            // Only after the broken JSON is the file not rewritten with maxBlocksPerAction 64.
            assertEquals(json.length() != 15, Files.readString(FILE).contains("\"maxBlocksPerAction\": 64"));
        }
    }

    @Test
    void ridingWithUseHeldPaves() {
        // The 1.4-wide horse at x 0.5 covers x -1 to 1, then x 3 to 5 after the 4-block jump, and
        // x 2 between is filled too.
        assertTrue(ride("use down\nmove 0 0 0 1\nmove 4 0 0 1\nshow 64 -2 0 6 0").contains("g=======g"));
        cfg.maxInterpolationDistance = 3;
        // At maxInterpolationDistance 3 that 4-block gap stays grass.
        assertTrue(ride("use down\nmove 0 0 0 1\nmove 4 0 0 1\nshow 64 -2 0 6 0").contains("g===g===g"));
        for (String lines : List.of("use up", "screen open", "mode spectator")) {
            assertFalse(ride("use down\n" + lines + "\nmove 1 0 0 3\nshow 64 -6 -6 6 6").contains("="), lines);
        }
        assertEquals(0, paved("click block\nfill grass_block -1 64 -1 1 64 1"));
    }

    @Test
    void useCallbacksPave() {
        for (String target : List.of("item", "block", "entity")) {
            assertTrue(ride("click " + target + "\nshow 64 -1 -1 1 1").contains("PASS\n===\n===\n===\n"), target);
        }
    }

    @Test
    void wearAndSound() {
        cfg.durabilityPerBlock = 4;
        // 9 blocks at 4 damage each make 36, and a golden shovel's 32 durability can't take that.
        assertTrue(ride("click item\nshow 64 0 0 0 0").contains("iron_shovel damage 36"));
        assertTrue(ride("hold main golden_shovel\nclick item\nshow 64 0 0 0 0").contains("main empty"));
        assertEquals(3, ride("use down\nmove 1 0 0 6").split("sound minecraft:item.shovel.flatten").length);
        cfg.soundId = "minecraft:no_such_sound";
        assertEquals(2, ride("use down\nmove 1 0 0 6").split("Unknown sound id|sound minecraft").length);
    }

    @Test
    void whoPaves() {
        // A 0.9-wide pig at x 0.5 covers only block 0, so just one block paves.
        assertEquals(1, paved("ride pig 0.5 65 0.5"));
        cfg.extraVehicleIds = List.of();
        assertEquals(0, paved("ride pig 0.5 65 0.5"));
        cfg.vehicleMode = "any";
        assertEquals(1, paved("ride strider 0.5 65 0.5"));
        cfg.vehicleMode = "list";
        assertEquals(9, paved("ride mule 0.5 65 0.5"));
        assertEquals(0, paved("ride pig 0.5 65 0.5"));
        assertEquals(0, paved("ride horse 0.5 65.5 0.5") + paved("mode adventure"));
        assertEquals(9, paved("hold main empty\nhold off iron_shovel"));
        cfg.allowOffHand = false;
        assertEquals(0, paved("hold main empty\nhold off iron_shovel"));
        cfg.requireShovel = false;
        assertTrue(ride("hold main empty\nhold off iron_shovel\nclick item\nshow 64 0 0 0 0").contains("=\nmain empty, off iron_shovel damage 0"));
        cfg.enabled = false;
        assertEquals(0, paved(""));
    }

    @Test
    void shovelTableWinsOverBuiltInList() {
        Map<Block, BlockState> table = ShovelItemAccessor.getFlattenables();
        // Copied first because the accessor hands out the shared static map, which is restored
        // before the assertion.
        Map<Block, BlockState> saved = new HashMap<>(table);
        table.clear();
        assertEquals(9, paved(""));
        table.put(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("stone")), saved.values().iterator().next());
        long stone = paved("fill stone 0 64 0 0 64 0");
        table.clear();
        table.putAll(saved);
        // Only the stone paves, not its 8 grass neighbours, so a non-empty table replaces the
        // built-in list.
        assertEquals(1, stone);
    }

    @Test
    void scanAndLimits() {
        assertEquals(9, paved(PLANTS));
        assertEquals(0, paved("fill water -1 65 -1 1 65 1\nride horse 0.5 66 0.5"));
        // Border size 2 leaves 4 of the 9 blocks pavable.
        assertEquals(4, paved("border 2"));
        cfg.requireVehicleOnGround = false;
        assertEquals(8, paved("ride horse 0.5 64 0.5\nfill stone 0 65 0 0 65 0"));
        cfg.scanDepth = 1;
        assertEquals(0, paved(PLANTS));
        cfg.footprintExpand = 1;
        // footprintExpand 1 grows the 3x3 to 5x5, which is 25 blocks, and maxBlocksPerAction 4
        // then caps them at 4.
        assertEquals(25, paved(""));
        cfg.maxBlocksPerAction = 4;
        assertEquals(4, paved(""));
    }
}

/*
 * Holds every tunable of the paver as public fields that Gson reads from and writes to
 * ridenroad.json in the Fabric config directory. load replaces the shared instance. A missing file
 * gets defaults written out, and a file that parses to null also yields defaults. A file that
 * fails to read or parse yields defaults in memory only. get returns whatever instance is current,
 * so PathPaver, which calls it on each trigger, sees a reload at once.
 */
package com.pririvan.ridenroad;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class RideNRoadConfig {
    public boolean enabled = true;

    public boolean requireShovel = true;
    public boolean allowOffHand = true;

    public boolean requireBuildPermission = true;

    public boolean requireVehicleOnGround = true;

    public String vehicleMode = "horses";
    public List<String> extraVehicleIds = new ArrayList<>(List.of("minecraft:pig", "minecraft:strider"));
    public List<String> vehicleIds = new ArrayList<>(List.of("minecraft:horse", "minecraft:donkey", "minecraft:mule", "minecraft:camel"));

    public double footprintExpand = 0.0;
    public int scanDepth = 2;
    /**
     * Caps the blocks converted per trigger across the current spot and all interpolated points;
     * values below 1 act as 1.
     */
    public int maxBlocksPerAction = 64;

    public boolean allowUnderPlants = true;

    public boolean interpolate = true;
    public double maxInterpolationDistance = 8.0;
    public double interpolationStep = 0.45;

    public int durabilityPerBlock = 1;

    public boolean playSound = true;
    public String soundId = "minecraft:item.shovel.flatten";
    public int soundIntervalTicks = 4;
    public float soundVolume = 1.0F;
    public float soundPitch = 1.0F;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static RideNRoadConfig instance = new RideNRoadConfig();

    public static RideNRoadConfig get() {
        return instance;
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("ridenroad.json");
    }

    public static void load() {
        Path file = path();
        if (!Files.exists(file)) {
            instance = new RideNRoadConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Keys absent from the JSON keep their field defaults, since Gson starts from the
            // no-argument constructor.
            RideNRoadConfig loaded = GSON.fromJson(reader, RideNRoadConfig.class);
            instance = loaded == null ? new RideNRoadConfig() : loaded;
        } catch (Exception e) {
            RideNRoad.LOGGER.warn("Could not read {}, falling back to defaults", file, e);
            instance = new RideNRoadConfig();
            return;
        }
        // Rewritten after every good load, so new keys get added; an unreadable file is kept.
        save();
    }

    public static void save() {
        Path file = path();
        try {
            // Write failures are only logged; the in-memory settings stay in use.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            RideNRoad.LOGGER.warn("Could not write {}", file, e);
        }
    }
}

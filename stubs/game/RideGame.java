// The stand-in game: starts the mod as Fabric does, then runs a ride file.
package game;

import com.google.gson.*;

import java.nio.file.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.loader.api.*;
import net.fabricmc.loader.launch.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class RideGame {
    private static final String SYMBOLS = " air . stone # grass_block g dirt d podzol p coarse_dirt c mycelium m rooted_dirt r dirt_path = short_grass , water ~";
    private final Level level = new Level(false);
    private final ServerPlayer player = new ServerPlayer(level);
    private final Minecraft client = Minecraft.getInstance();

    public RideGame() {
        client.player = new LocalPlayer(new Level(true));
        client.connection = new Minecraft.Connection(player);
        client.gui = new Minecraft.Gui(null);
        client.options.keyUse = new Minecraft.KeyMapping(false);
    }

    public static void main(String[] args) throws Exception {
        start(Path.of("run"));
        Files.readAllLines(Path.of(args[0])).forEach(new RideGame()::run);
    }

    public static void start(Path gameDir) throws ReflectiveOperationException {
        FabricLoader.getInstance().gameDir = gameDir;
        // Each entry here must be a plain class name with a public no-arg constructor, while
        // Fabric Loader also accepts entrypoints written as Class::member.
        for (JsonElement name : ModClassLoader.metadata.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : ModClassLoader.metadata.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public void run(String line) {
        String[] a = line.replaceAll("#.*", "").trim().split("\\s+");
        switch (a[0]) {
            case "" -> { }
            case "fill" -> {
                for (int x = i(a[2]); x <= i(a[5]); x++) {
                    for (int y = i(a[3]); y <= i(a[6]); y++) {
                        for (int z = i(a[4]); z <= i(a[7]); z++) {
                            level.setBlockAndUpdate(new BlockPos(x, y, z), BuiltInRegistries.BLOCK.getValue(Identifier.tryParse(a[1])).defaultBlockState());
                        }
                    }
                }
            }
            case "border" -> level.setBorderSize(d(a[1]));
            case "ride" -> {
                Entity vehicle = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.tryParse(a[1])).create(level);
                vehicle.setPos(d(a[2]), d(a[3]), d(a[4]));
                // Both players ride one shared vehicle object here, whereas the game keeps
                // separate client and server copies of each entity.
                player.startRiding(vehicle);
                client.player.startRiding(vehicle);
            }
            case "hold" -> {
                ItemStack stack = a[2].equals("empty") ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.tryParse(a[2])));
                InteractionHand hand = a[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                // One stack object is given to both players, where the game holds separate client
                // and server stacks.
                player.setItemInHand(hand, stack);
                client.player.setItemInHand(hand, stack);
            }
            case "mode" -> {
                player.setGameMode(a[1]);
                client.player.setGameMode(a[1]);
            }
            case "use" -> client.options.keyUse = new Minecraft.KeyMapping(a[1].equals("down"));
            case "screen" -> client.gui = new Minecraft.Gui(a[1].equals("open") ? "screen" : null);
            case "move" -> {
                for (int tick = 0; tick < i(a[4]); tick++) {
                    Entity vehicle = player.getRootVehicle();
                    vehicle.setPos(vehicle.getX() + d(a[1]), vehicle.getY() + d(a[2]), vehicle.getZ() + d(a[3]));
                    ClientTickEvents.END_CLIENT_TICK.invoker().accept(client);
                    level.tickTime();
                }
            }
            case "click" -> {
                click(a[1], client.player);
                System.out.println("click " + a[1] + ": " + click(a[1], player));
            }
            case "show" -> {
                for (int z = i(a[3]); z <= i(a[5]); z++) {
                    StringBuilder row = new StringBuilder();
                    for (int x = i(a[2]); x <= i(a[4]); x++) {
                        String id = " " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(new BlockPos(x, i(a[1]), z)).getBlock()).path() + " ";
                        row.append(SYMBOLS.charAt(SYMBOLS.indexOf(id) + id.length()));
                    }
                    System.out.println(row);
                }
                System.out.println("main " + describe(InteractionHand.MAIN_HAND) + ", off " + describe(InteractionHand.OFF_HAND));
            }
            default -> throw new IllegalArgumentException("Unknown command: " + line);
        }
    }

    private static InteractionResult click(String target, Player player) {
        Entity vehicle = player.getRootVehicle();
        return switch (target) {
            case "item" -> UseItemCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND);
            case "block" -> UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND,
                    new BlockHitResult(BlockPos.containing(vehicle.getX(), vehicle.getY() - 1, vehicle.getZ())));
            default -> UseEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, vehicle, new EntityHitResult(vehicle));
        };
    }

    private String describe(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? "empty" : BuiltInRegistries.ITEM.getKey(stack.getItem()).path() + " damage " + stack.getDamageValue();
    }

    private static int i(String value) {
        return Integer.parseInt(value);
    }

    private static double d(String value) {
        return Double.parseDouble(value);
    }
}

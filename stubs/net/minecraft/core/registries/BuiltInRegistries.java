// Stand-in for the game's built-in registries.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType> ENTITY_TYPE = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();

    static {
        for (String id : "air stone grass_block dirt podzol coarse_dirt mycelium rooted_dirt dirt_path".split(" ")) {
            BLOCK.register(id, new Block(id.equals("air"), false, Set.of()));
        }
        Set<TagKey<Block>> replaceable = Set.of(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("replaceable")));
        BLOCK.register("short_grass", new Block(false, false, replaceable));
        BLOCK.register("water", new Block(false, true, replaceable));

        String[] shovels = "wooden 59 stone 131 iron 250 golden 32 diamond 1561 netherite 2031".split(" ");
        for (int i = 0; i < shovels.length; i += 2) {
            ITEM.register(shovels[i] + "_shovel", new ShovelItem(Integer.parseInt(shovels[i + 1])));
        }

        // Id and width; the first four are horses.
        String[] types = "horse 1.3964844 donkey 1.3964844 mule 1.3964844 camel 1.7 pig 0.9 strider 0.9".split(" ");
        for (int i = 0; i < types.length; i += 2) {
            ENTITY_TYPE.register(types[i], new EntityType(Float.parseFloat(types[i + 1]), i < 8));
        }
        SOUND_EVENT.register("item.shovel.flatten", new SoundEvent(Identifier.withDefaultNamespace("item.shovel.flatten")));
    }

    public static final class Registry<T> {
        private final Map<Identifier, T> values = new HashMap<>();
        private final Map<T, Identifier> keys = new HashMap<>();

        /**
         * Unknown ids and values give null here in every registry, where the game's block and item
         * registries fall back to air and its entity type registry to pig.
         */
        public T getValue(Identifier id) {
            return values.get(id);
        }

        public Identifier getKey(T value) {
            return keys.get(value);
        }

        private void register(String path, T value) {
            values.put(Identifier.withDefaultNamespace(path), value);
            keys.put(value, Identifier.withDefaultNamespace(path));
        }
    }
}

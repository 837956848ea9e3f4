// The example host, standing in for NeoForge's part and no more: it puts the mods in the mod list,
// constructs the mod, posts the registration events, builds a one-process world, presses the keys,
// ticks, renders and prints what was drawn. Not part of the mod.
package examplehost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.fenravo.FenraVo;
import com.fenravo.config.ScoutConfig;
import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ExampleHost {
    public static final String SCAN = "key.fenravo.scan", TRAINER = "key.fenravo.trainer", CLEAR = "key.fenravo.clear";

    public final ModContainer container;
    public final Map<String, KeyMapping> keys = new HashMap<>();
    public final Level level = new Level(new Holder<>(ResourceLocation.parse("minecraft:forest"),
        Set.of(TagKey.create(Registries.BIOME, ResourceLocation.parse("minecraft:is_forest")))));
    public final ServerPlayer player = spawn(new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Ash")), 0);
    public final ServerPlayer otherPlayer = spawn(new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Misty")), 8);
    public final PixelmonEntity wild;
    public final PixelmonEntity boss = spawn(new PixelmonEntity(level, pokemon(Species.MEWTWO, 70, "Pressure", "", "Psychic"),
        new BossTier("Legendary", 1.2, 5)), 40);
    public final NPC trainer = spawn(new NPC(level, "Youngster Joey"), 6);

    public ExampleHost() {
        IEventBus modBus = BusBuilder.builder().build();
        ModList.get().add(new ModContainer("pixelmon", "9.3.0"));
        container = new ModContainer(FenraVo.class.getAnnotation(Mod.class).value(), "1.0.0");
        ModList.get().add(container);
        // The side is fixed to CLIENT here, while NeoForge passes the side the process actually
        // runs.
        new FenraVo(modBus, container, Dist.CLIENT);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent()).mappings.forEach(mapping -> keys.put(mapping.getName(), mapping));

        Pokemon pikachu = pokemon(Species.PIKACHU, 12, "Static", "pixelmon:oran_berry", "Thunder Shock", "Quick Attack");
        pikachu.nature = "Timid";
        pikachu.gender = Gender.MALE;
        pikachu.ivs = new PermanentStats(31, 20, 25, 31, 28, 31);
        pikachu.evs = new PermanentStats(0, 4, 0, 0, 0, 0);
        wild = spawn(new PixelmonEntity(level, pikachu, null), 10);
        StorageProxy.getPartyNow(player).add(pokemon(Species.EEVEE, 42, "Adaptability", "", "Bite"));
        StorageProxy.getPartyNow(player).add(pokemon(Species.PIKACHU, 30, "Static", "", "Spark"));
        trainer.getParty().add(pokemon(Species.GENGAR, 14, "Cursed Body", "pixelmon:spell_tag", "Lick", "Hypnosis"));
        trainer.getParty().add(pokemon(Species.EEVEE, 18, "Run Away", "", "Tackle"));
        StorageProxy.getPartyNow(otherPlayer).add(pokemon(Species.GENGAR, 40, "Cursed Body", "", "Shadow Ball"));

        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = player;
    }

    private static Pokemon pokemon(Species species, int level, String ability, String itemId, String... moves) {
        Pokemon pokemon = new Pokemon(species, level);
        pokemon.ability = new Ability(ability);
        if (!itemId.isEmpty()) {
            pokemon.heldItem = new ItemStack(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(itemId), new Item()));
        }
        for (String move : moves) pokemon.moveset.add(new Attack(move));
        return pokemon;
    }

    private <T extends Entity> T spawn(T entity, double x) {
        entity.setPos(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    /** Aims at target, puts the key down or lets it up, and ticks. */
    public void key(String name, boolean down, Entity target) {
        Minecraft.getInstance().crosshairPickEntity = target;
        keys.get(name).setDown(down);
        tick();
    }

    public void tap(String name, Entity target) {
        key(name, true, target);
        key(name, false, target);
    }

    /** The client opts in, who joins on it (sending that at join), then the player joins back opted out. */
    public void optIn(ServerPlayer who) {
        ScoutConfig.TRAINER_ALLOW_BEING_SCANNED.set(true);
        tick();
        playAs(who);
        ScoutConfig.TRAINER_ALLOW_BEING_SCANNED.set(false);
        playAs(player);
    }

    private void playAs(ServerPlayer who) {
        Minecraft.getInstance().player = null;
        tick();
        Minecraft.getInstance().player = who;
        tick();
    }

    public List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.lines;
    }

    private void step(String title, Runnable action) {
        action.run();
        System.out.println("== " + title);
        render().forEach(System.out::println);
    }

    public static void main(String[] args) {
        ExampleHost host = new ExampleHost();
        host.tick();
        host.step("Scan the wild Pikachu", () -> host.tap(SCAN, host.wild));
        host.step("Scan the boss 40 blocks away: out of range, nothing changes", () -> host.tap(SCAN, host.boss));
        host.step("Walk closer, scan the boss", () -> {
            host.player.setPos(20, 64, 0);
            host.tap(SCAN, host.boss);
        });
        host.step("Clear all, pick the HIGH Pokemon and COMPLETE trainer presets, scan Pikachu", () -> {
            host.tap(CLEAR, null);
            ScoutConfig.POKEMON_PRESET.set(ScoutConfig.PokemonPreset.HIGH);
            ScoutConfig.TRAINER_PRESET.set(ScoutConfig.TrainerPreset.COMPLETE);
            host.tap(SCAN, host.wild);
        });
        host.tap(CLEAR, null);
        host.step("Hold the trainer key on Youngster Joey", () -> host.key(TRAINER, true, host.trainer));
        host.step("Let it go, hold it on Misty, who has not opted in", () -> {
            host.key(TRAINER, false, host.trainer);
            host.key(TRAINER, true, host.otherPlayer);
        });
        host.step("Misty opts in; hold the trainer key on her again", () -> {
            host.key(TRAINER, false, host.otherPlayer);
            host.optIn(host.otherPlayer);
            host.key(TRAINER, true, host.otherPlayer);
        });
        host.step("Clear all", () -> host.tap(CLEAR, null));
    }
}

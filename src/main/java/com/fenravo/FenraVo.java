/*
 * Mod entry point: it registers the client config spec and adds payload registration to the mod
 * bus on every side, then wires key mappings, tick and render listeners and the config screen only
 * when running on the client.
 */
package com.fenravo;

import com.fenravo.client.ScoutClientEvents;
import com.fenravo.config.ScoutConfig;
import com.fenravo.network.ScoutNetworking;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's entry point: NeoForge constructs it with the mod bus, its container and the side. */
@Mod(FenraVo.MODID)
public final class FenraVo {

    public static final String MODID = "fenravo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public FenraVo(IEventBus modBus, ModContainer container, Dist dist) {
        container.registerConfig(ModConfig.Type.CLIENT, ScoutConfig.SPEC);
        modBus.addListener(ScoutNetworking::onRegisterPayloads);
        // ScoutClientEvents reaches client-only classes such as Minecraft and GuiGraphics, so it
        // is touched only behind this check and a dedicated server never loads it.
        if (dist.isClient()) {
            ScoutClientEvents.register(modBus, container);
        }
    }
}

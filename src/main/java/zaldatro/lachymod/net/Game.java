/*
 * Mod initializer that only logs a startup message and exposes the mod id, plus a logger named
 * after it, for the rest of the mod.
 */
package zaldatro.lachymod.net;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Game implements ModInitializer {

    public static final String MOD_ID = "lachymod";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);



    @Override
    public void onInitialize() {

        LOGGER.info("Hello Fabric world!");
    }
}

/*
 * Server-side entry point that registers the mod's commands and then attaches two world lifecycle
 * hooks. After each world tick, tickWorld advances the LocalWeatherManager instance, but only for
 * the overworld. When a world unloads, that world is handed to LocalWeatherManager.remove.
 */
package com.example.tempestweather;

import com.example.tempestweather.command.TempestCommands;
import com.example.tempestweather.weather.LocalWeatherManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TempestWeather implements ModInitializer {
	public static final String MOD_ID = "tempestweather";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		TempestCommands.register();

		// Runs after every world's tick, and tickWorld then filters to the overworld, so
		// LocalWeatherManager.get is only called here for that world.
		ServerTickEvents.END_WORLD_TICK.register(this::tickWorld);
		// Pairs with the get call in tickWorld, so a world's manager is handed to remove once the
		// world unloads.
		ServerWorldEvents.UNLOAD.register((server, world) -> LocalWeatherManager.remove(world));
		LOGGER.info("Simply Weather initialized: localized weather cells enabled.");
	}

	private void tickWorld(class_3218 world) {
		// Weather cells are simulated only in the overworld; other dimensions are ticked without
		// weather.
		if (world.method_27983().equals(class_1937.field_25179)) {
			LocalWeatherManager.get(world).tick();
		}
	}
}

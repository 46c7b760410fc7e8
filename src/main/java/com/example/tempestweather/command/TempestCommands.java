/*
 * Adds the /tempest command tree when Fabric's command callback fires: spawn gets one literal per
 * StormCell.Type, and clear empties the list. Each handler works on the LocalWeatherManager of the
 * source's world and sends the source a one-line message. Players see the change only at that
 * manager's next periodic sync in tick.
 */
package com.example.tempestweather.command;

import com.example.tempestweather.weather.LocalWeatherManager;
import com.example.tempestweather.weather.StormCell;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public final class TempestCommands {
	private TempestCommands() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			LiteralArgumentBuilder<class_2168> spawn = LiteralArgumentBuilder.literal("spawn");
			for (StormCell.Type type : StormCell.Type.values()) {
				// Locale.ROOT keeps RAIN as rain under any default locale; a Turkish locale would
				// give a dotless ı.
				String name = type.name().toLowerCase(Locale.ROOT);
				spawn.then(LiteralArgumentBuilder.<class_2168>literal(name).executes(context -> {
					class_2168 source = context.getSource();
					StormCell cell = LocalWeatherManager.get(source.method_9225()).spawn(type, source.method_9222().field_1352, source.method_9222().field_1350);
					// Rounded for the message only, so a cell at x 12.6 reads as 13.
					source.method_9226(() -> class_2561.method_43470("Spawned " + name + " at " + Math.round(cell.x()) + ", " + Math.round(cell.z())), true);
					return 1;
				}));
			}
			// Operators only, as the game's own /weather.
			dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("tempest").requires(source -> source.method_9259(2)).then(spawn)
				.then(LiteralArgumentBuilder.<class_2168>literal("clear").executes(context -> {
					int count = LocalWeatherManager.get(context.getSource().method_9225()).clear();
					context.getSource().method_9226(() -> class_2561.method_43470("Cleared " + count + " weather cells"), true);
					return count;
				})));
		});
	}
}

/*
 * Spawns rain particles around the local player on each client tick, driven by the strongest storm
 * cell at the player's x and z. That cell is the one with the largest coverage times rain
 * intensity, and its wind tilts the particles. The code returns before spawning when there is no
 * world or player, when method_1493 is true, or outside the overworld.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;

import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_310;

public final class LocalPrecipitation {
	private static final Random RANDOM = new Random();

	private LocalPrecipitation() {
	}

	public static void tick(class_310 client) {
		if (client.field_1687 == null || client.field_1724 == null || client.method_1493() || !client.field_1687.method_27983().equals(class_1937.field_25179)) {
			return;
		}

		double x = client.field_1724.method_23317();
		double z = client.field_1724.method_23321();
		float intensity = 0.0F;
		float windX = 0.0F;
		float windZ = 0.0F;
		for (StormCell cell : ClientWeatherState.cells()) {
			float coverage = cell.coverageAt(x, z);
			float value = coverage * cell.rainIntensity();
			if (value > intensity) {
				intensity = value;
				windX = cell.windX();
				windZ = cell.windZ();
			}
		}

		// With no covering cell the intensity stays 0, and anything up to 0.03 spawns nothing.
		if (intensity <= 0.03F) {
			return;
		}

		// The burst count grows with intensity and is capped at 42: intensity 0.5 gives 2 + 18 =
		// 20 bursts.
		int rainBursts = Math.min(42, 2 + (int) (intensity * 36.0F));
		for (int i = 0; i < rainBursts; i++) {
			// Spread over a 28-block square centred on the player.
			double sx = x + (RANDOM.nextDouble() - 0.5) * 28.0;
			double sz = z + (RANDOM.nextDouble() - 0.5) * 28.0;
			int topY = client.field_1687.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(sx), (int) Math.floor(sz));
			// Starts 14 to 26 blocks above the player but no higher than 26 above the column's top
			// block; if that cap puts it more than 4 below the player, the burst is skipped.
			double sy = Math.min(client.field_1724.method_23318() + 14.0 + RANDOM.nextDouble() * 12.0, topY + 26.0);
			if (sy < client.field_1724.method_23318() - 4.0) {
				continue;
			}

			client.field_1687.method_8406(class_2398.field_11242, sx, sy, sz, windX * 0.045, -1.6 - RANDOM.nextDouble() * 0.8, windZ * 0.045);
		}

		// The chance of one extra ground-level particle within 6 blocks on each axis, e.g. 0.2 per
		// tick at intensity 0.5.
		if (RANDOM.nextFloat() < intensity * 0.4F) {
			class_2338 ground = class_2338.method_49637(x + (RANDOM.nextDouble() - 0.5) * 12.0, client.field_1724.method_23318(), z + (RANDOM.nextDouble() - 0.5) * 12.0);
			int y = client.field_1687.method_8624(class_2902.class_2903.field_13197, ground.method_10263(), ground.method_10260());
			client.field_1687.method_8406(class_2398.field_11202, ground.method_10263() + RANDOM.nextDouble(), y + 0.08, ground.method_10260() + RANDOM.nextDouble(), 0.0, 0.05, 0.0);
		}
	}
}

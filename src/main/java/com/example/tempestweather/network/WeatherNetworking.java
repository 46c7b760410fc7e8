/*
 * Sends the full cell list of a world to each of its players on the sync_cells channel. Each
 * packet is a count followed by each cell in StormCell.write's layout, so a receiver reads the
 * count and then calls StormCell.read that many times.
 */
package com.example.tempestweather.network;

import com.example.tempestweather.TempestWeather;
import com.example.tempestweather.weather.StormCell;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class WeatherNetworking {
	public static final class_2960 SYNC_CELLS = new class_2960(TempestWeather.MOD_ID, "sync_cells");

	private WeatherNetworking() {
	}

	// The whole list each time, so an empty one clears the clients.
	public static void syncCells(class_3218 world, List<StormCell> cells) {
		for (class_3222 player : world.method_18456()) {
			class_2540 buf = new class_2540(Unpooled.buffer());
			buf.method_10804(cells.size());
			cells.forEach(cell -> cell.write(buf));
			ServerPlayNetworking.send(player, SYNC_CELLS, buf);
		}
	}
}

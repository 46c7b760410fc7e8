/*
 * Keeps one manager per server world in a static map, made on first get and kept until remove.
 * Each tick advances and ages the cells, drops expired ones, sometimes spawns one near a random
 * player, and on every 20th call sends the whole list to the world's players. The cell list is
 * package-visible, and the test adds to it and reads it directly.
 */
package com.example.tempestweather.weather;

import com.example.tempestweather.network.WeatherNetworking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class LocalWeatherManager {
	private static final Map<class_3218, LocalWeatherManager> MANAGERS = new HashMap<>();
	/**
	 * Limits random spawns only; spawn, and so the command, can go past it.
	 */
	private static final int MAX_CELLS = 6;
	// A first cell after 20 seconds on average
	private static final int SPAWN_CHANCE = 400;

	private final class_3218 world;
	final List<StormCell> cells = new ArrayList<>();
	private final Random random = new Random();
	private long ticks;

	private LocalWeatherManager(class_3218 world) {
		this.world = world;
	}

	public static LocalWeatherManager get(class_3218 world) {
		return MANAGERS.computeIfAbsent(world, LocalWeatherManager::new);
	}

	public static void remove(class_3218 world) {
		MANAGERS.remove(world);
	}

	public void tick() {
		// Ticking before removeIf drops a cell on the very tick its age reaches maxAge.
		cells.forEach(StormCell::tick);
		cells.removeIf(cell -> !cell.alive());
		List<class_3222> players = world.method_18456();
		if (!players.isEmpty() && cells.size() < MAX_CELLS && random.nextInt(SPAWN_CHANCE) == 0) {
			class_3222 player = players.get(random.nextInt(players.size()));
			StormCell.Type type = StormCell.Type.values()[random.nextInt(StormCell.Type.values().length)];
			spawn(type, player.method_23317() + random.nextInt(256) - 128, player.method_23321() + random.nextInt(256) - 128);
		}
		// Once a second
		if (++ticks % 20 == 0) {
			WeatherNetworking.syncCells(world, cells);
		}
	}

	// Size, strength, wind and a life of 3 to 10 minutes are random.
	public StormCell spawn(StormCell.Type type, double x, double z) {
		// Radius 40 to 99, intensity 0.5 to under 1, wind -3 to under 3 on each axis, and a life
		// of 3600 to 11999 ticks.
		StormCell cell = new StormCell(type, x, z, 40.0 + random.nextInt(60), 0.5F + random.nextFloat() / 2.0F, random.nextFloat() * 6.0F - 3.0F, random.nextFloat() * 6.0F - 3.0F, 0,
			3600 + random.nextInt(8400));
		cells.add(cell);
		return cell;
	}

	public int clear() {
		int count = cells.size();
		cells.clear();
		return count;
	}
}

/*
 * Holds the client's copy of the storm cells. readSync replaces the whole list from a packet, tick
 * advances each cell locally between syncs, and the renderers and precipitation read the list
 * through cells().
 */
package com.example.tempestweather.client;

import com.example.tempestweather.weather.StormCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2540;

public final class ClientWeatherState {
	/**
	 * Every assignment installs a new unmodifiable list instead of editing the old one, and
	 * volatile makes each swap visible to readers, who iterate a stable snapshot.
	 */
	private static volatile List<StormCell> cells = List.of();

	private ClientWeatherState() {
	}

	public static void readSync(class_2540 buf) {
		// A count prefix followed by that many cells, so a count of 0 yields an empty list.
		int size = buf.method_10816();
		List<StormCell> newCells = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			newCells.add(StormCell.read(buf));
		}
		cells = Collections.unmodifiableList(newCells);
	}

	public static void tick() {
		for (StormCell cell : cells) {
			cell.tick();
		}
	}

	public static List<StormCell> cells() {
		return cells;
	}

	public static void clear() {
		cells = List.of();
	}
}

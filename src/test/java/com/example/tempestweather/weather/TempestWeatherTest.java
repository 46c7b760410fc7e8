/*
 * Boots the mod once for the whole class through HostExample. It checks the registrations, the
 * server-to-client sync, coverage falloff and expiry, both commands, and the cell uniforms of the
 * cloud shader. All tests share one host and the server world's manager, so cells left by one test
 * can still be there in the next.
 */
package com.example.tempestweather.weather;

import static org.junit.jupiter.api.Assertions.*;

import com.example.tempestweather.client.*;
import com.example.tempestweather.network.*;
import host.*;

import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.*;

import org.junit.jupiter.api.*;

class TempestWeatherTest {
	private static HostExample host;
	private static LocalWeatherManager server;

	@BeforeAll
	static void start() throws Exception {
		host = new HostExample();
		server = LocalWeatherManager.get(host.serverWorld);
	}

	@Test
	void modFromFabricModJsonRegistersItsCommandReceiverAndShader() throws Exception {
		host.dispatcher.execute("tempest clear", host.source);
		// false means a receiver already holds SYNC_CELLS, so the mod registered one.
		assertFalse(ClientPlayNetworking.registerGlobalReceiver(WeatherNetworking.SYNC_CELLS, null));
		assertNotNull(host.shader.method_34582("CellCount"));
	}

	@Test
	void cellOnTheServerReachesTheClientAndAnEmptySyncClearsIt() {
		StormCell cell = server.spawn(StormCell.Type.STORM, 0.0, 0.0);
		// Twenty ticks reach the manager's once-a-second sync; matching on intensity allows other
		// cells to be in the list.
		for (int i = 0; i < 20; i++) {
			host.tick();
		}
		assertTrue(ClientWeatherState.cells().stream().anyMatch(held -> held.intensity() == cell.intensity()));
		WeatherNetworking.syncCells(host.serverWorld, List.of());
		assertTrue(ClientWeatherState.cells().isEmpty());
	}

	@Test
	void coverageFallsToZeroAtTheRadiusAndACellEndsWithItsLife() {
		StormCell cell = new StormCell(StormCell.Type.RAIN, 0.0, 0.0, 40.0, 1.0F, 0.0F, 0.0F, 0, 1);
		assertEquals(0.5F, cell.coverageAt(20.0, 0.0));
		assertEquals(0.0F, cell.coverageAt(0.0, 40.0));
		// A fresh world has no players, so no random cell spawns and the sync reaches nobody. One
		// tick then ages the cell to its maxAge of 1.
		LocalWeatherManager manager = LocalWeatherManager.get(new class_3218());
		manager.cells.add(cell);
		manager.tick();
		assertTrue(manager.cells.isEmpty());
	}

	@Test
	void spawnCommandAddsACellOfThatTypeAtTheSource() throws Exception {
		// Cleared first so the spawned storm sits at index 0.
		server.clear();
		host.dispatcher.execute("tempest spawn storm", host.source);
		assertEquals("Spawned storm at 0, 0", host.feedback.remove(host.feedback.size() - 1));
		assertEquals(StormCell.Type.STORM, server.cells.get(0).type());
	}

	@Test
	void clearCommandRemovesEveryCell() throws Exception {
		server.spawn(StormCell.Type.RAIN, 0.0, 0.0);
		host.dispatcher.execute("tempest clear", host.source);
		assertTrue(server.cells.isEmpty());
	}

	@Test
	void cloudShaderGetsTheNearestEightNearestFirstAndSpareSlotsCleared() {
		List<StormCell> cells = new ArrayList<>();
		// Cells are added farthest first, x 120 down to 10, so the nearest-first order must come
		// from sorting. Slot i should then hold x (i + 1) × 10.
		for (int i = 12; i > 0; i--) {
			cells.add(server.spawn(StormCell.Type.RAIN, i * 10.0, 0.0));
		}
		WeatherNetworking.syncCells(host.serverWorld, cells);
		host.frame();
		assertEquals(8.0F, host.shader.method_34582("CellCount").values()[0]);
		for (int i = 0; i < 8; i++) {
			assertEquals(i * 10.0F + 10.0F, host.shader.method_34582("Cell" + i).values()[0]);
		}
		WeatherNetworking.syncCells(host.serverWorld, cells.subList(10, 12));
		host.frame();
		assertEquals(2.0F, host.shader.method_34582("CellCount").values()[0]);
		for (int i = 2; i < 8; i++) {
			assertArrayEquals(new float[] {0.0F, 0.0F, 1.0F, 0.0F}, host.shader.method_34582("Cell" + i).values());
		}
	}
}

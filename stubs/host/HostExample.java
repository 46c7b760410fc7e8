// Stand-in for the game and Fabric Loader: runs the mod in a flat overworld with one operator.
package host;

import static net.minecraft.class_1937.SURFACE_Y;

import com.example.tempestweather.client.*;
import com.example.tempestweather.weather.*;
import com.google.gson.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

import java.io.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.*;

import org.joml.*;

public final class HostExample {
	public final class_3218 serverWorld = new class_3218();
	public final class_638 clientWorld = new class_638();
	public final class_310 client = class_310.method_1551();
	public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	public final List<String> feedback = new ArrayList<>();
	public final class_2168 source = new class_2168(serverWorld, new class_243(0.0, SURFACE_Y, 0.0), 4, feedback::add);
	public class_5944 shader;

	// Once a run: the mod registers into Fabric's static events.
	public HostExample() throws Exception {
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(HostExample.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		for (CoreShaderRegistrationCallback listener : CoreShaderRegistrationCallback.EVENT) {
			listener.registerShaders((id, format, loadCallback) -> loadCallback.accept(shader = new class_5944(id, format)));
		}
		// Passes null registry access and environment, which Fabric always supplies.
		CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
		serverWorld.method_18456().add(new class_3222(0.0, SURFACE_Y, 0.0));
		client.field_1724 = new class_746(0.0, SURFACE_Y, 0.0);
		client.field_1687 = clientWorld;
	}

	/**
	 * Ticks server then client in step on one thread; in the game the integrated server runs on
	 * its own thread.
	 */
	public void tick() {
		serverWorld.time++;
		clientWorld.time++;
		ServerTickEvents.END_WORLD_TICK.forEach(listener -> listener.accept(serverWorld));
		ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.accept(client));
	}

	// The camera at the player's eyes, looking south.
	public void frame() {
		class_4184 camera = new class_4184(new class_243(0.0, SURFACE_Y + 1.62, 0.0), new Vector3f(0.0F, 0.0F, 1.0F), new Vector3f(0.0F, 1.0F, 0.0F), new Vector3f(1.0F, 0.0F, 0.0F));
		// tickDelta is fixed at 0, unlike a real frame, where it varies between ticks.
		WorldRenderContext context = new WorldRenderContext(clientWorld, camera, new class_4587(), 0.0F, new Matrix4f().perspective(1.2F, 16.0F / 9.0F, 0.05F, 512.0F));
		WorldRenderEvents.LAST.forEach(listener -> listener.accept(context));
	}

	public static void main(String[] args) throws Exception {
		HostExample host = new HostExample();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line.isBlank()) {
					host.dispatcher.execute(line, host.source);
				}
			} catch (CommandSyntaxException e) {
				host.feedback.add("error: " + e.getMessage());
			}
			host.clientWorld.particles.clear();
			class_289.method_1348().drawnVertices = 0;
			for (int i = 0; i < 100; i++) {
				host.tick();
			}
			host.frame();
			for (StormCell cell : ClientWeatherState.cells()) {
				host.feedback.add(String.format("cell %s x %.1f z %.1f radius %.0f intensity %.2f", cell.type(), cell.x(), cell.z(), cell.radius(), cell.intensity()));
			}
			System.out.printf("> %s%n%s%nrain %d, splashes %d, streak vertices %d, CellCount %.0f, Cell0 %s%n", line, String.join("\n", host.feedback), host.clientWorld.particles.getOrDefault(class_2398.field_11242, 0),
				host.clientWorld.particles.getOrDefault(class_2398.field_11202, 0), class_289.method_1348().drawnVertices, host.shader.method_34582("CellCount").values()[0],
				Arrays.toString(host.shader.method_34582("Cell0").values()));
			host.feedback.clear();
		}
		// These pass a null server and a null handler, where Fabric passes the real
		// MinecraftServer and network handler.
		ServerWorldEvents.UNLOAD.forEach(listener -> listener.accept(null, host.serverWorld));
		ClientPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.accept(null, host.client));
		System.out.println("unloaded, disconnected: " + ClientWeatherState.cells().size() + " cells on the client");
	}
}

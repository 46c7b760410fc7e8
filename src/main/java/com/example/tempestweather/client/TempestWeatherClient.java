/*
 * Client entry point that connects networking, ticking, shaders and rendering. Synced cell lists
 * from the server are read into ClientWeatherState on the client thread and cleared on disconnect.
 * Each client tick advances the cells unless method_1493 is true, then runs LocalPrecipitation.
 * The ray-march shader is handed to CloudVolumeRenderer once registered. Vanilla overworld clouds
 * and weather are replaced with empty renderers, and both custom renderers are attached at the
 * last world render stage.
 */
package com.example.tempestweather.client;

import com.example.tempestweather.TempestWeather;
import com.example.tempestweather.network.WeatherNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_290;
import net.minecraft.class_2960;

public final class TempestWeatherClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(WeatherNetworking.SYNC_CELLS, (client, handler, buf, responseSender) -> {
			// Reading is deferred to the client thread through execute, so it works on its own
			// copy; the finally block releases that copy even if readSync throws.
			class_2540 copy = new class_2540(buf.copy());
			client.execute(() -> {
				try {
					ClientWeatherState.readSync(copy);
				} finally {
					copy.release();
				}
			});
		});

		// Cleared on disconnect so cells from one server are not drawn after joining another.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientWeatherState.clear());
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Cells stop advancing while method_1493 is true, but precipitation still ticks and
			// applies its own checks.
			if (!client.method_1493()) {
				ClientWeatherState.tick();
			}
			LocalPrecipitation.tick(client);
		});
		CoreShaderRegistrationCallback.EVENT.register(context -> context.register(
			new class_2960(TempestWeather.MOD_ID, "raymarch_clouds"),
			class_290.field_1592,
			CloudVolumeRenderer::setShader
		));
		// Suppress vanilla overworld clouds and weather; the mod draws its own
		DimensionRenderingRegistry.registerCloudRenderer(class_1937.field_25179, context -> {
		});
		DimensionRenderingRegistry.registerWeatherRenderer(class_1937.field_25179, context -> {
		});
		// Both run at the LAST stage in registration order, so clouds are drawn before the rain
		// streaks.
		WorldRenderEvents.LAST.register(CloudVolumeRenderer::render);
		WorldRenderEvents.LAST.register(LocalWeatherRenderer::render);
	}
}

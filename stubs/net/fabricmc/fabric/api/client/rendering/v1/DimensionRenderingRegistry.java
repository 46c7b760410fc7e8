// Stand-in for Fabric; no vanilla clouds or weather are drawn here.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;

public final class DimensionRenderingRegistry {
	private DimensionRenderingRegistry() {
	}

	public static void registerCloudRenderer(Object key, Consumer<WorldRenderContext> renderer) {
	}

	public static void registerWeatherRenderer(Object key, Consumer<WorldRenderContext> renderer) {
	}
}

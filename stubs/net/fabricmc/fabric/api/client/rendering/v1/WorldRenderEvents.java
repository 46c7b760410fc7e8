// Stand-in for Fabric.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	/**
	 * Fabric's listener type is Last.
	 */
	public static final Event<Consumer<WorldRenderContext>> LAST = new Event<>();

	private WorldRenderEvents() {
	}
}

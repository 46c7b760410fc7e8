// Stand-in for Fabric.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

public final class ServerWorldEvents {
	/**
	 * Fabric's listener type is Unload.
	 */
	public static final Event<BiConsumer<Object, class_3218>> UNLOAD = new Event<>();

	private ServerWorldEvents() {
	}
}

// Stand-in for Fabric.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.minecraft.*;

public final class ClientPlayNetworking {
	/**
	 * Public here; Fabric exposes no receiver map.
	 */
	public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
		return RECEIVERS.putIfAbsent(channel, handler) == null;
	}

	public interface PlayChannelHandler {
		void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
	}
}

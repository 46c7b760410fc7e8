// Stand-in for Fabric: a loopback connection to the one client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	// The connection frees the buffer once the receiver returns.
	public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
		// The receiver runs at once, on the sending thread.
		ClientPlayNetworking.RECEIVERS.get(channel).receive(class_310.method_1551(), null, buf, null);
		buf.release();
	}
}

// Stand-in for the game's ServerCommandSource.
package net.minecraft;

import java.util.function.*;

public record class_2168(class_3218 method_9225, class_243 method_9222, int permissionLevel, Consumer<String> output) {
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		// Ignores broadcastToOps, which the game honours.
		output.accept(feedback.get().text());
	}

	public boolean method_9259(int level) {
		return permissionLevel >= level;
	}
}

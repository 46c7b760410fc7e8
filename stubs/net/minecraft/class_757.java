// Stand-in for the game's GameRenderer, whose programs are not loaded here.
package net.minecraft;

public final class class_757 {
	private class_757() {
	}

	public static class_5944 method_34540() {
		return null;
	}
}

// Stand-in for the game's ServerWorld.
package net.minecraft;

import java.util.*;

public class class_3218 extends class_1937 {
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_18456() {
		return players;
	}
}

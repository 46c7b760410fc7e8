// Stand-in for the game's PacketByteBuf.
package net.minecraft;

import io.netty.buffer.*;

public class class_2540 extends DuplicatedByteBuf {
	public class_2540(ByteBuf buf) {
		super(buf);
	}

	/**
	 * Unlike the game, allows varints past five bytes.
	 */
	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte part = readByte();
			value |= (part & 0x7F) << shift;
			if (part >= 0) {
				return value;
			}
		}
	}

	public class_2540 method_10804(int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) {
			writeByte(value & 0x7F | 0x80);
		}
		writeByte(value);
		return this;
	}
}

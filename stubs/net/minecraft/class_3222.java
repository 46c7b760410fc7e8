// Stand-in for the game's ServerPlayerEntity.
package net.minecraft;

public record class_3222(double method_23317, double method_23318, double method_23321) {
}

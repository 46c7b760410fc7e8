// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.function.*;

public class LiteralArgumentBuilder<S> {
	private final String literal;
	private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
	private ToIntFunction<CommandContext<S>> command;
	private Predicate<S> requirement = source -> true;

	private LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
		// A repeated literal replaces the earlier one; Brigadier merges same-named nodes.
		children.put(child.literal, child);
		return this;
	}

	/**
	 * A ToIntFunction here; Brigadier's Command may throw CommandSyntaxException.
	 */
	public LiteralArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
		this.command = command;
		return this;
	}

	public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return this;
	}

	public int execute(String[] words, int next, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> child = next < words.length ? children.get(words[next]) : null;
		if (child != null && child.requirement.test(source)) {
			return child.execute(words, next + 1, source);
		}
		if (next < words.length || command == null) {
			throw new CommandSyntaxException("Unknown command: " + String.join(" ", words));
		}
		return command.applyAsInt(new CommandContext<>(source));
	}
}

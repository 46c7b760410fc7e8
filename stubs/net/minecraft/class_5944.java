// Stand-in for the game's ShaderProgram.
package net.minecraft;

import com.google.gson.Gson;

import java.io.*;
import java.util.*;

public class class_5944 {
	private final Map<String, class_284> uniforms = new HashMap<>();

	/**
	 * Reads only uniforms from the JSON; the game also compiles and links its shaders.
	 */
	public class_5944(class_2960 id, class_293 format) throws IOException {
		String path = "/assets/" + id.namespace() + "/shaders/core/" + id.path() + ".json";
		try (InputStream in = class_5944.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new FileNotFoundException(path);
			}
			for (Uniform uniform : new Gson().fromJson(new InputStreamReader(in), Json.class).uniforms) {
				uniforms.put(uniform.name, new class_284(uniform.values));
			}
		}
	}

	public class_284 method_34582(String name) {
		return uniforms.get(name);
	}

	public void method_34586() {
	}

	public void method_34585() {
	}

	private record Json(List<Uniform> uniforms) {
	}

	private record Uniform(String name, float[] values) {
	}
}

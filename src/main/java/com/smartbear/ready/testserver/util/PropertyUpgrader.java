package com.smartbear.ready.testserver.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Brings the settings file to the current format: each key of that format that the file lacks is appended with its
 * default, and every line already there stays as it was. A missing file is left missing.
 */
public class PropertyUpgrader {

	/**
	 * Missing keys are appended in this order.
	 */
	private static final String[][] DEFAULTS = {{"allow.external.requests", "false"}, {"usage.statistics.enabled", "true"}};

	public static void upgradePropertyFile(final File file) throws IOException {
		if (!file.exists()) {
			return;
		}
		final byte[] content = Files.readAllBytes(file.toPath());
		final Properties properties = new Properties();
		// Properties.load accepts '=', ':' or blanks as separators and skips comment lines, so
		// "allow.external.requests:true" counts as present.
		properties.load(new ByteArrayInputStream(content));
		final StringBuilder missing = new StringBuilder();
		for (final String[] entry : DEFAULTS) {
			if (!properties.containsKey(entry[0])) {
				missing.append(entry[0]).append('=').append(entry[1]).append(System.lineSeparator());
			}
		}
		// Nothing missing leaves the file byte for byte as it was.
		if (missing.length() == 0) {
			return;
		}
		// When the last line has no terminator, a separator goes first so the first new key does
		// not join it. "a=1" gets "a=1", a line separator, then the keys. An empty file gets none.
		if (content.length > 0 && content[content.length - 1] != '\n' && content[content.length - 1] != '\r') {
			missing.insert(0, System.lineSeparator());
		}
		// Append mode: existing bytes are never rewritten.
		try (OutputStream stream = new FileOutputStream(file, true)) {
			// ISO-8859-1 is the charset Properties.load uses for byte streams.
			stream.write(missing.toString().getBytes(StandardCharsets.ISO_8859_1));
		}
	}
}

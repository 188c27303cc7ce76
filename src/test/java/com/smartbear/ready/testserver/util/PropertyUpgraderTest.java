/*
 * Checks PropertyUpgrader.upgradePropertyFile on files in a temporary folder. Absent keys are
 * appended with their defaults, while present keys and other lines stay byte for byte. A file that
 * does not exist is not created.
 */
package com.smartbear.ready.testserver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyUpgraderTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void appendsMissingKeysWithDefaultsAndKeepsExistingLines() throws Exception {
		final File file = write("# settings\nport=8080\n");
		PropertyUpgrader.upgradePropertyFile(file);
		final String nl = System.lineSeparator();
		// Existing lines keep their \n; appended lines end with the platform separator and follow
		// the order of the defaults.
		assertEquals("# settings\nport=8080\nallow.external.requests=false" + nl + "usage.statistics.enabled=true" + nl, read(file));

		// The file has no final newline, so a separator is inserted before the appended key; only
		// allow.external.requests is added, since the other key is present with a non-default
		// value.
		final File partial = write("usage.statistics.enabled = false");
		PropertyUpgrader.upgradePropertyFile(partial);
		assertEquals("usage.statistics.enabled = false" + nl + "allow.external.requests=false" + nl, read(partial));
	}

	@Test
	public void leavesFileWithBothKeysUnchanged() throws Exception {
		// The colon form still counts as a key for Properties, so nothing is appended.
		final File file = write("# settings\nusage.statistics.enabled=false\nallow.external.requests:true");
		final byte[] before = Files.readAllBytes(file.toPath());
		PropertyUpgrader.upgradePropertyFile(file);
		// Compared byte for byte, so even a trailing separator added to the file would fail the
		// test.
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void leavesMissingFileMissing() throws Exception {
		// Unlike newFile, this only names a file; nothing creates it.
		final File file = new File(folder.getRoot(), "missing.properties");
		PropertyUpgrader.upgradePropertyFile(file);
		assertFalse(file.exists());
	}

	private File write(final String content) throws Exception {
		final File file = folder.newFile();
		// Written in ISO-8859-1, the charset the upgrader uses when appending.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	private static String read(final File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}
}

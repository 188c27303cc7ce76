/*
 * Drives the numbered I4jScript_Internal scripts one at a time through the proxy context from
 * InstallerExample.createContext. Each test asserts what a script returns, which variables it sets
 * and which Swing state it leaves. Every context.setVariable lands in install4j's static
 * InstallerVariables store, and unattended and console mode are static InstallerUtil flags. The
 * tests therefore share that state and rely on clearInstallerState to reset it after each one.
 * Scripts that take form components get them as extra arguments of run, and selected waits for the
 * event dispatch thread before it reads a button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.install4j.api.context.Context;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.runtime.installer.InstallerVariables;
import com.install4j.runtime.installer.frontend.GUIHelper;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallerScriptsTest {

	/**
	 * Name of the settings file inside propertyFolder that the load and save scripts work on; the
	 * tests write and read it directly to check those scripts.
	 */
	private static final String SETTINGS_FILE = "ready-api-testserver.properties";

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A proxy over the static install4j variable store, so the new instance JUnit makes for each
	 * test does not start with empty variables; only clearInstallerState gives that.
	 */
	private final Context context = InstallerExample.createContext();

	@After
	public void clearInstallerState() {
		// Without these resets, a variable or mode left by one test, such as SendAnalytics or
		// unattended mode, would change script results in the next test, since JUnit does not fix
		// test order.
		InstallerVariables.clearVariables();
		InstallerUtil.setUnattended(false);
		InstallerUtil.setConsole(false);
	}

	@Test
	public void scriptFileExtension() throws Exception {
		assertEquals("sh", run(new I4jScript_Internal_100()));
		assertEquals("sh", run(new I4jScript_Internal_121()));
	}

	@Test
	public void settingsFolder() throws Exception {
		final String result = (String)run(new I4jScript_Internal_101());
		// The expected folder depends on the account running the tests: for root the script must
		// answer /etc, for anyone else a folder directly inside the user's home directory.
		if ("root".equals(System.getProperty("user.name"))) {
			assertEquals("/etc", result);
		}
		else {
			assertEquals(new File(System.getProperty("user.home")).getAbsolutePath(), new File(result).getParent());
		}
	}

	@Test
	public void installationAndContentDirectory() throws Exception {
		context.setVariable("sys.installationDir", "/opt/server");
		// sys.contentDir is set as a File while sys.installationDir is a String; scripts 111 and
		// 122 must both turn the File into the path string.
		context.setVariable("sys.contentDir", new File("/opt/content"));
		assertEquals("/opt/server", run(new I4jScript_Internal_102()));
		assertEquals("/opt/content", run(new I4jScript_Internal_111()));
		assertEquals("/opt/content", run(new I4jScript_Internal_122()));
	}

	@Test(expected = NullPointerException.class)
	public void contentDirectoryUnsetThrows() throws Exception {
		// With sys.contentDir unset, script 111 is expected to fail with a NullPointerException
		// rather than return some default.
		run(new I4jScript_Internal_111());
	}

	@Test
	public void platformLabel() throws Exception {
		assertEquals("", run(new I4jScript_Internal_103()));
	}

	@Test
	public void jreLibraryFolder() throws Exception {
		context.setVariable("sys.preferredJre", "/opt/jre");
		context.setVariable("sys.fileSeparator", "/");
		// Worked case: preferredJre /opt/jre, then separator /, then lib gives /opt/jre/lib.
		assertEquals("/opt/jre/lib", run(new I4jScript_Internal_104()));
	}

	@Test
	public void programGroupCondition() throws Exception {
		assertEquals(true, run(new I4jScript_Internal_105()));
		// The variable is set as the string "true", not a Boolean, and still switches the
		// condition to false.
		context.setVariable("sys.programGroupDisabled", "true");
		assertEquals(false, run(new I4jScript_Internal_105()));
	}

	@Test
	public void macOSConditions() throws Exception {
		assertEquals(false, run(new I4jScript_Internal_106()));
		assertEquals(true, run(new I4jScript_Internal_107()));
	}

	@Test
	public void browserDetection() throws Exception {
		// The path is relative to the working directory, not the temporary folder, so the
		// TemporaryFolder rule does not remove these two executable files.
		final File browsers = new File("../browsers");
		browsers.mkdirs();
		for (final String name : new String[]{"epiphany", "konqueror"}) {
			final File browser = new File(browsers, name);
			browser.createNewFile();
			browser.setExecutable(true);
		}
		// Clears any browser GUIHelper already holds, so the assertions below see only what script
		// 108 stores in this test.
		GUIHelper.setBrowserExecutable(null);
		// In unattended and then console mode, script 108 returns an empty string, and after the
		// console run no browser is stored.
		InstallerUtil.setUnattended(true);
		assertEquals("", run(new I4jScript_Internal_108()));
		InstallerUtil.setUnattended(false);
		InstallerUtil.setConsole(true);
		assertEquals("", run(new I4jScript_Internal_108()));
		assertNull(GUIHelper.getBrowserExecutable());

		InstallerUtil.setConsole(false);
		assertEquals("", run(new I4jScript_Internal_108()));
		// In GUI mode the stored browser must be the first name of this list that is executable
		// somewhere on PATH, or null when none is.
		assertEquals(firstOnPath("xdg-open", "firefox", "google-chrome", "chromium-browser", "opera", "konqueror"), GUIHelper.getBrowserExecutable());
	}

	@Test
	public void loadSettings() throws Exception {
		context.setVariable("propertyFolder", folder.getRoot().getPath());
		// Both keys hold the opposite of their defaults, so the assertions below can pass only if
		// script 109 really read the file.
		Files.write(new File(folder.getRoot(), SETTINGS_FILE).toPath(), "allow.external.requests=true\nusage.statistics.enabled=false\n".getBytes(StandardCharsets.ISO_8859_1));
		// The cast makes the varargs array hold one null element; a bare null would be passed as
		// the array itself.
		assertNull(run(new I4jScript_Internal_109(), (Object)null));
		// Worked mapping: allow.external.requests=true gives usageMode server, and
		// usage.statistics.enabled=false gives SendAnalytics false.
		assertEquals("server", context.getVariable("usageMode"));
		assertEquals(false, context.getVariable("SendAnalytics"));
	}

	@Test
	public void loadWithMissingFileKeepsDefaults() throws Exception {
		context.setVariable("propertyFolder", folder.getRoot().getPath());
		// The folder holds no settings file, so script 109 falls back to usageMode eval and
		// SendAnalytics true.
		run(new I4jScript_Internal_109(), (Object)null);
		assertEquals("eval", context.getVariable("usageMode"));
		assertEquals(true, context.getVariable("SendAnalytics"));
	}

	@Test
	public void fileActionCondition() throws Exception {
		assertEquals(false, run(new I4jScript_Internal_110()));
		context.setVariable("showFileAction", true);
		assertEquals(true, run(new I4jScript_Internal_110()));
		// Unattended mode turns the condition off even though showFileAction is still true.
		InstallerUtil.setUnattended(true);
		assertEquals(false, run(new I4jScript_Internal_110()));
	}

	@Test
	public void analyticsConditions() throws Exception {
		// Script 112 follows SendAnalytics and is false while it is unset; script 113 is checked
		// only with SendAnalytics true.
		assertEquals(false, run(new I4jScript_Internal_112()));
		context.setVariable("SendAnalytics", true);
		assertEquals(true, run(new I4jScript_Internal_112()));
		assertEquals(true, run(new I4jScript_Internal_113()));
	}

	@Test
	public void saveThenLoadKeepsChoicesAndComments() throws Exception {
		final File file = new File(folder.getRoot(), SETTINGS_FILE);
		// The file already holds a comment and an unrelated key, so the save must keep both and
		// add the two settings after them.
		Files.write(file.toPath(), "# server settings\nport=8080\n".getBytes(StandardCharsets.ISO_8859_1));
		context.setVariable("propertyFolder", folder.getRoot().getPath());
		context.setVariable("usageMode", "server");
		context.setVariable("SendAnalytics", false);
		// Worked case: usageMode server and SendAnalytics false are saved as
		// allow.external.requests true and usage.statistics.enabled false.
		assertEquals(true, run(new I4jScript_Internal_114()));
		final String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		// The pattern allows any line separators and spaces around = but fixes the order: comment,
		// port, then the two saved keys.
		assertTrue(saved, saved.matches("(?s)# server settings\\R+port *= *8080\\R+allow\\.external\\.requests *= *true\\R+usage\\.statistics\\.enabled *= *false\\R*"));

		// Flips both variables before loading, so the server and false values that follow must
		// come from the saved file.
		context.setVariable("usageMode", "eval");
		context.setVariable("SendAnalytics", true);
		run(new I4jScript_Internal_109(), (Object)null);
		assertEquals("server", context.getVariable("usageMode"));
		assertEquals(false, context.getVariable("SendAnalytics"));
	}

	@Test(expected = FileNotFoundException.class)
	public void saveWithMissingFileThrows() throws Exception {
		context.setVariable("propertyFolder", folder.getRoot().getPath());
		context.setVariable("usageMode", "eval");
		context.setVariable("SendAnalytics", true);
		// Script 114 does not create the file; with none present it throws FileNotFoundException.
		run(new I4jScript_Internal_114());
	}

	@Test
	public void usageModeRadioButtons() throws Exception {
		context.setVariable("usageMode", "eval");
		// Each usage mode selects exactly one of the two radio buttons: 115 for eval, 116 for
		// server.
		assertTrue(selected(new I4jScript_Internal_115(), new JRadioButton()));
		assertFalse(selected(new I4jScript_Internal_116(), new JRadioButton()));
		context.setVariable("usageMode", "server");
		assertFalse(selected(new I4jScript_Internal_115(), new JRadioButton()));
		assertTrue(selected(new I4jScript_Internal_116(), new JRadioButton()));
	}

	@Test
	public void openSettingsFolderHeadless() throws Exception {
		context.setVariable("propertyFolder", folder.getRoot().getPath());
		// Script 118 gets a JLabel as its component argument and returns false.
		assertEquals(false, run(new I4jScript_Internal_118(), null, new JLabel()));
		try {
			// The test expects HeadlessException from script 117, so it passes only when AWT runs
			// headless; otherwise fail() is reached.
			run(new I4jScript_Internal_117(), (Object)null);
			fail();
		}
		catch (final HeadlessException expected) {
		}
	}

	@Test
	public void analyticsCheckbox() throws Exception {
		context.setVariable("SendAnalytics", true);
		assertTrue(selected(new I4jScript_Internal_119(), new JCheckBox()));
		context.setVariable("SendAnalytics", false);
		final JCheckBox checkBox = new JCheckBox();
		// Selecting the box first shows that script 119 actively deselects it when SendAnalytics
		// is false, rather than leaving it as found.
		checkBox.setSelected(true);
		assertFalse(selected(new I4jScript_Internal_119(), checkBox));
	}

	@Test
	public void uninstallerFileSeparator() throws Exception {
		// No sys.fileSeparator is set here, yet script 120 is expected to return /.
		assertEquals("/", run(new I4jScript_Internal_120()));
	}

	@Test
	public void uninstallNotForUpdateCondition() throws Exception {
		assertEquals(true, run(new I4jScript_Internal_123()));
		// Once an update installation is confirmed, script 123 answers false.
		context.setVariable("sys.confirmedUpdateInstallation", true);
		assertEquals(false, run(new I4jScript_Internal_123()));
	}

	@Test
	public void updateOffer() throws Exception {
		// With no updateDescriptorEntry set, script 125 answers false.
		assertEquals(false, run(new I4jScript_Internal_125()));
		context.setVariable("updateDescriptor", descriptor("8"));
		// The entry script 124 picks is stored as updateDescriptorEntry; after that, 125 answers
		// true and 126 and 127 report that entry's version and size.
		context.setVariable("updateDescriptorEntry", run(new I4jScript_Internal_124()));
		assertEquals(true, run(new I4jScript_Internal_125()));
		assertEquals("2.0", run(new I4jScript_Internal_126()));
		// fileSize 52428800 bytes is 50 × 1048576, so the size is shown as 50.0 MB.
		assertEquals("50.0 MB", run(new I4jScript_Internal_127()));
	}

	@Test
	public void updateOfferNullWhenNoEntryFits() throws Exception {
		context.setVariable("updateDescriptor", descriptor("9"));
		// With targetMediaFileId 9 instead of 8, no entry is chosen and script 124 returns null.
		assertNull(run(new I4jScript_Internal_124()));
	}

	private Object run(final Script script, final Object... extra) throws Exception {
		// Passes a null bean, and extra becomes the script's further arguments; it is an empty
		// array when none are given.
		return script.evaluate(context, null, extra);
	}

	private boolean selected(final Script script, final AbstractButton button) throws Exception {
		// The button goes in as the second extra argument, after a null.
		run(script, null, button);
		// Waits for an empty task on the event dispatch thread, so any button change the script
		// queued there has run before isSelected is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
		return button.isSelected();
	}

	private Object descriptor(final String mediaFileId) throws Exception {
		final File file = folder.newFile();
		// A one-entry descriptor whose targetMediaFileId comes from the argument; the version,
		// file name, size and newMediaFileId are fixed.
		Files.write(file.toPath(), ("<updateDescriptor baseUrl=\"\"><entry targetMediaFileId=\"" + mediaFileId + "\" updatableVersionMin=\"\" updatableVersionMax=\"\" fileName=\"setup.sh\" newVersion=\"2.0\" newMediaFileId=\"8\" fileSize=\"52428800\" bundledJre=\"\" archive=\"false\" singleBundle=\"false\"><comment/></entry></updateDescriptor>").getBytes(StandardCharsets.UTF_8));
		return UpdateChecker.getUpdateDescriptor(file.toURI().toString(), ApplicationDisplayMode.UNATTENDED);
	}

	private static String firstOnPath(final String... browsers) {
		for (final String browser : browsers) {
			// The outer loop over names sets the priority: an earlier name wins even if a later
			// one sits in an earlier PATH directory.
			for (final String dir : System.getenv("PATH").split(File.pathSeparator)) {
				if (new File(dir, browser).canExecute()) {
					return browser;
				}
			}
		}
		// None of the names is executable in any PATH directory.
		return null;
	}
}

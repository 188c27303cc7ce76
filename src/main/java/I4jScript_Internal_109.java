/*
 * Sets defaults for usageMode and SendAnalytics, then overrides them from an existing properties
 * file in propertyFolder. I4jScript_Internal_115, 116 and 119 read these variables, and
 * I4jScript_Internal_114 writes them back to the file.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class I4jScript_Internal_109 extends Script {

	private static final long serialVersionUID = 1L;

	private void eval(final InstallerContext context, final InstallerScreen screen, final FormEnvironment formEnvironment) throws Exception {
		try {
			// Defaults are set before the file is read, so a missing or unreadable file leaves
			// eval mode with analytics on.
			context.setVariable("usageMode", "eval");
			context.setVariable("SendAnalytics", true);

			try {
				final File file = new File((String)context.getVariable("propertyFolder"), "ready-api-testserver.properties");
				try (InputStream stream = new FileInputStream(file)) {
					final Properties properties = new Properties();
					properties.load(stream);
					// usageMode becomes server only when allow.external.requests is true. An
					// absent key counts as false.
					if (Boolean.parseBoolean(properties.getProperty("allow.external.requests", "false"))) {
						context.setVariable("usageMode", "server");
					}
					// An absent usage.statistics.enabled key defaults to true, so analytics stay
					// on unless the file explicitly disables them.
					context.setVariable("SendAnalytics", Boolean.parseBoolean(properties.getProperty("usage.statistics.enabled", "true")));
				}
			} catch (final Exception ex) {
				// ignore
			}
		} catch (final Throwable e) {
			throw e;
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		eval((InstallerContext)args[0], (InstallerScreen)args[1], (FormEnvironment)args[2]);
		return null;
	}
}

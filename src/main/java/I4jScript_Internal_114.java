/*
 * Writes usageMode and SendAnalytics back into the properties file in propertyFolder. The file is
 * upgraded first and then loaded through a PropertiesConfigurationLayout, which keeps comments and
 * layout when saving. Two keys are set, the file is overwritten, and the method returns true; any
 * failure propagates as an exception.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.smartbear.ready.testserver.util.PropertyUpgrader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

public class I4jScript_Internal_114 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
		final File file = new File((String)context.getVariable("propertyFolder"), "ready-api-testserver.properties");
		PropertyUpgrader.upgradePropertyFile(file);
		final PropertiesConfiguration config = new PropertiesConfiguration();
		final PropertiesConfigurationLayout layout = new PropertiesConfigurationLayout(config);
		// The file must exist after the upgrade, or FileInputStream throws FileNotFoundException.
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
			layout.load(reader);
		}
		// Stores true only when usageMode equals server. eval, any other value, and null all give
		// false.
		config.setProperty("allow.external.requests", "server".equals(context.getVariable("usageMode")));
		// SendAnalytics must be set, because toString on null throws before anything is written.
		config.setProperty("usage.statistics.enabled", context.getVariable("SendAnalytics").toString());
		try (FileWriter writer = new FileWriter(file)) {
			layout.save(writer);
		}
		return true;
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

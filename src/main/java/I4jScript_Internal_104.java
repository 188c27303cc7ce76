/*
 * Builds the path of the preferred JRE's lib folder. The installer's sys.fileSeparator is used for
 * every separator, so the path follows the target platform's style.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_104 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		// jreHome already ends with a separator, so the non-Mac branch only appends lib. For
		// example, sys.preferredJre /opt/jre with separator / gives /opt/jre/lib.
		final String jreHome = String.format("%s%s", context.getVariable("sys.preferredJre"), context.getVariable("sys.fileSeparator"));
		if (Util.isMacOS()) {
			// On macOS, jreHome is followed by another separator and then the Contents, Home, jre
			// and lib segments.
			return String.format("%s%sContents%sHome%sjre%slib", jreHome, context.getVariable("sys.fileSeparator"), context.getVariable("sys.fileSeparator"), context.getVariable("sys.fileSeparator"), context.getVariable("sys.fileSeparator"));
		}
		else {
			return jreHome + "lib";
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

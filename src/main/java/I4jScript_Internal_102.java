/*
 * Returns the directory holding the installed content, read from the installer context. macOS uses
 * sys.contentDir and all other platforms use sys.installationDir.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_102 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		// The raw variable value is returned without conversion to a String, so an unset variable
		// yields null.
		if (Util.isMacOS()) {
			return context.getVariable("sys.contentDir");
		} else {
			return context.getVariable("sys.installationDir");
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

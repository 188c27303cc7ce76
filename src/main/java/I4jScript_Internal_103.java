/*
 * Maps the platform to a tag string: "64bit" for Windows Vista or Windows 7, "MAC" for macOS, and
 * an empty string for anything else.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_103 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		// The checks run in order, so Linux and other Windows versions fall through to the empty
		// result.
		if (Util.isWindowsVista() || Util.isWindows7()) {
			return "64bit";
		}
		else if (Util.isMacOS()) {
			return "MAC";
		}
		else {
			return "";
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

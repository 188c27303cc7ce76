/*
 * Chooses the folder for configuration files. Linux runs with full admin rights get /etc, and
 * every other run gets a hidden folder under the user's home as an absolute path.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_101 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		// Both conditions must hold. A non-admin Linux run, or an admin run on Windows or macOS,
		// falls to the home-folder branch.
		if (Util.isLinux() && Util.hasFullAdminRights()) {
			return "/etc";
		}
		else {
			return new File(Util.getUserHome(), ".readyapi").getAbsolutePath();
		}
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

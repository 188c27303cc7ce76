/*
 * Picks a script file extension for the running platform. It returns "bat" on Windows and "sh" on
 * any other system.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_100 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		if (Util.isWindows()) {
			return "bat";
		}
		return "sh";
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		// args arrive as the context followed by the action, and the cast order must match that
		// order.
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

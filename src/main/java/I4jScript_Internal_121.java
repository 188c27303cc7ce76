/*
 * Uninstaller counterpart of I4jScript_Internal_100. It returns bat on Windows and sh on every
 * other platform, using the same Util.isWindows check.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_121 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final UninstallerContext context, final UninstallAction action) throws Exception {
		if (Util.isWindows()) {
			return "bat";
		}
		return "sh";
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((UninstallerContext)args[0], (UninstallAction)args[1]));
	}
}

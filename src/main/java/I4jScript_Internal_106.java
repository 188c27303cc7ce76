/*
 * Reports whether the installer runs on macOS, returning true only there. It always gives the
 * opposite answer to I4jScript_Internal_107, so the two can gate opposite platform branches.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_106 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
		if (Util.isMacOS()) {
			return true;
		}
		return false;
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

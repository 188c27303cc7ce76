/*
 * Returns true on every platform except macOS, the inverse of I4jScript_Internal_106.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_107 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
		return !Util.isMacOS();
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		// The boolean is wrapped because the evaluate contract returns an Object.
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

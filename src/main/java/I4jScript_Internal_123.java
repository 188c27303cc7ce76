/*
 * Negates sys.confirmedUpdateInstallation. The result is true when that flag is false or unset,
 * and false only when it is set to true.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_123 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final UninstallerContext context, final UninstallAction action) throws Exception {
		return !context.getBooleanVariable("sys.confirmedUpdateInstallation");
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((UninstallerContext)args[0], (UninstallAction)args[1]));
	}
}

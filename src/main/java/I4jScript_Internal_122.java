/*
 * Uninstaller version of I4jScript_Internal_111. It returns sys.contentDir as a String, and the
 * variable must be set because toString on null throws NullPointerException.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_122 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final UninstallerContext context, final UninstallAction action) throws Exception {
		return context.getVariable("sys.contentDir").toString();
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((UninstallerContext)args[0], (UninstallAction)args[1]));
	}
}

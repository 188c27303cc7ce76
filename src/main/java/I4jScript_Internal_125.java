/*
 * Returns true when updateDescriptorEntry holds any non-null value. I4jScript_Internal_126 and
 * I4jScript_Internal_127 need this before dereferencing the entry.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_125 extends Script {

	private static final long serialVersionUID = 1L;

	private boolean eval(final InstallerContext context) throws Exception {
		if (context.getVariable("updateDescriptorEntry") != null) {
			return true;
		}
		return false;
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0]));
	}
}

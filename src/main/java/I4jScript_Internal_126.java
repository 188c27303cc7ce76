/*
 * Returns the new version from the UpdateDescriptorEntry in updateDescriptorEntry. A null entry
 * throws NullPointerException, so a value is returned only when the check in
 * I4jScript_Internal_125 is true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_126 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).getNewVersion();
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

/*
 * Returns the verbose file size text from the UpdateDescriptorEntry in updateDescriptorEntry. As
 * in I4jScript_Internal_126, a null entry throws NullPointerException, so the
 * I4jScript_Internal_125 check must be true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_127 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		return ((UpdateDescriptorEntry)context.getVariable("updateDescriptorEntry")).getFileSizeVerbose();
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

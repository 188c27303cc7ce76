/*
 * Returns the possible update entry of the UpdateDescriptor stored in updateDescriptor. The
 * variable must hold that type, or the cast throws ClassCastException; a null value throws
 * NullPointerException.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_124 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		return ((UpdateDescriptor)context.getVariable("updateDescriptor")).getPossibleUpdateEntry();
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

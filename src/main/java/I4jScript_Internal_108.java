/*
 * Chooses a web browser for the installer's GUI by probing a fixed list of candidates with which.
 * The first hit is set as the helper's browser executable, and the setting is left unchanged when
 * none is found. The return value is always an empty string.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.frontend.GUIHelper;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_108 extends Script {

	private static final long serialVersionUID = 1L;

	private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
		// No probing happens for unattended or console runs, or on Windows or macOS.
		if (InstallerUtil.isUnattended() || InstallerUtil.isConsole() || InstallerUtil.isWindows() || InstallerUtil.isMacOS()) {
			return "";
		}
		
		final String[] browsers = new String[]{"xdg-open","firefox","google-chrome","chromium-browser","opera","konqueror","epiphany", "mozilla", "netscape"  };
		
		// use the first browser found on the PATH
		for (final String browser : browsers) {
		    // which exits with 0 only when the command is on the PATH, and waitFor blocks until
		    // each probe ends. List order sets priority, so xdg-open wins over any named browser.
		    if (Runtime.getRuntime().exec(new String[]{ "which", browser}).waitFor() == 0) {
		    	GUIHelper.setBrowserExecutable(browser);
		        return "";
		    }
		}
		return "";
	}

	@Override
	protected Object evaluate(final Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
	}
}

/* Stand-in for the H5+ runtime (the host program that loads the plug-ins), which no registry serves. */
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
	enum SysEventType {
		onActivityResult
	}

	/** For onActivityResult, pArgs is Object[]{requestCode, resultCode, data}. */
	boolean onExecute(SysEventType pEventType, Object pArgs);
}

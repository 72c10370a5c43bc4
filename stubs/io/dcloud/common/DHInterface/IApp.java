/* Stand-in for the H5+ runtime (the host program that loads the plug-ins), which no registry serves. */
package io.dcloud.common.DHInterface;

public interface IApp {
	void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type);

	void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type);
}

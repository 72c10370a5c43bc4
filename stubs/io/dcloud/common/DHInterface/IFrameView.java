/* Stand-in for the H5+ runtime (the host program that loads the plug-ins), which no registry serves. */
package io.dcloud.common.DHInterface;

public interface IFrameView {
	IApp obtainApp();
}

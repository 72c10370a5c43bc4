/* Stand-in for the H5+ runtime (the host program that loads the plug-ins), which no registry serves. */
package io.dcloud.common.DHInterface;

public interface IFeature {
	void init(AbsMgr pManager, String pName);

	void dispose(String pAppid);

	String execute(IWebview pWebview, String action, String[] pArgs);
}

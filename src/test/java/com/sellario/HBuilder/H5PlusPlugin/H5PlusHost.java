/*
 * Acts as page, frame and app for H5+ plug-ins under Robolectric, then plays Android's part for
 * the screens they open. execute loads the plug-in class, calls it and runs step, which opens each
 * started activity on a stack and, when the top one finishes, resumes the one below or, for the
 * last one, hands its result to the registered listeners. settle repeats step until a new callback
 * reaches JSUtil.delivered or time runs out, and tap and texts let tests drive and read the top
 * screen.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Example: plays the H5+ runtime's part under Robolectric, which is Android here. A page (this IWebview, its
 * frame and app) runs the plug-in that assets/data/dcloud_properties.xml names, opens the activities it starts,
 * hands their results to the plug-in's listeners and prints what reaches the page:
 * mvn -q test -Dtest=H5PlusHost -Dh5.plugin=PayPlugin -Dh5.action=payOpen -Dh5.args='cb1|...' [-Dh5.tap=true]
 */
@RunWith(RobolectricTestRunner.class)
public class H5PlusHost implements IWebview, IFrameView, IApp {
	/**
	 * Device id the telephony service reports; PostRequestPluginTest expects it in the posted
	 * JSON.
	 */
	public static final String DEVICE_ID = "860000000000001";

	private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Copy-on-write, so a listener may unregister itself while step loops over the list.
	 */
	private final List<ISysEventListener> listeners = new CopyOnWriteArrayList<>();
	/**
	 * Every intent started, in order, including other apps' screens that are never opened.
	 */
	public final List<Intent> started = new ArrayList<>();
	/**
	 * screens and requestCodes are pushed and popped together; -1 marks a screen started without a
	 * result request.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	private final Deque<Integer> requestCodes = new ArrayDeque<>();

	public H5PlusHost() {
		// delivered is static, so it is emptied here to keep one test's callbacks out of the next.
		JSUtil.delivered.clear();
		// the phone: READ_PHONE_STATE is granted at install for targetSdkVersion 22
		shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	@Test
	public void run() throws Exception {
		// A limit of -1 keeps empty fields: "cb1||x" gives three arguments, and "" gives one empty
		// argument.
		String[] args = System.getProperty("h5.args", "").split("\\|", -1);
		System.out.println("execute returned: " + execute(System.getProperty("h5.plugin"), System.getProperty("h5.action"), args));
		if (Boolean.getBoolean("h5.tap")) {
			tap();
		}
		settle(Long.getLong("h5.wait", 3000));
		for (String callback : JSUtil.delivered) {
			System.out.println("callback: " + callback);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	/** Calls the plug-in as the runtime does, then opens what it started. */
	public String execute(String plugin, String action, String... args) throws Exception {
		NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(page.getAssets().open("data/dcloud_properties.xml")).getElementsByTagName("feature");
		for (int i = 0; i < features.getLength(); i++) {
			Element feature = (Element) features.item(i);
			if (feature.getAttribute("name").equals(plugin)) {
				IFeature instance = (IFeature) Class.forName(feature.getAttribute("value")).getDeclaredConstructor().newInstance();
				instance.init(null, plugin);
				String result = instance.execute(this, action, args);
				// step opens whatever the plug-in started, so screen() returns it once execute is
				// back.
				step();
				return result;
			}
		}
		throw new IllegalArgumentException("no feature " + plugin + " in dcloud_properties.xml");
	}

	/** Runs what other threads posted until a callback reaches the page, for at most millis. */
	public void settle(long millis) throws InterruptedException {
		// Runs step at least once, 20 ms apart, and stops at the first new callback: with a
		// callback after 300 ms, settle(2000) returns after about 300 ms.
		int before = JSUtil.delivered.size();
		long deadline = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(20);
			step();
		} while (JSUtil.delivered.size() == before && System.currentTimeMillis() < deadline);
	}

	/** As Android would: opens started activities of this app, and closes finished ones. */
	public void step() {
		// Idling first runs posted main-thread work, which may start activities.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(page.getApplication()).getNextStartedActivity()) != null;) {
			System.out.println("started: " + intent + " " + intent.getExtras());
			started.add(intent);
			// Taken from the page's own result requests; when there is none the screen gets -1 and
			// its result is never passed on.
			ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
			try {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				screens.push(Robolectric.buildActivity(type, intent).setup());
			} catch (ClassNotFoundException e) {
				// No request code is pushed for such a screen, so the two stacks stay aligned.
				continue; // another app's screen, which is not here
			}
			requestCodes.push(forResult == null ? -1 : forResult.requestCode);
			System.out.println("screen " + screen().getClass().getSimpleName() + ": " + texts(screen().getWindow().getDecorView()));
		}
		while (!screens.isEmpty() && screen().isFinishing()) {
			ShadowActivity finished = shadowOf(screens.pop().get());
			int requestCode = requestCodes.pop();
			// Only the last screen's result reaches the listeners; a screen with another below it
			// just gives that one pause and resume, so its onResume runs.
			if (!screens.isEmpty()) {
				screens.peek().pause().resume();
			} else if (requestCode >= 0) {
				Intent data = finished.getResultIntent();
				System.out.println("result: " + finished.getResultCode() + " " + (data == null ? null : data.getExtras()));
				for (ISysEventListener listener : listeners) {
					listener.onExecute(ISysEventListener.SysEventType.onActivityResult,
							new Object[] { requestCode, finished.getResultCode(), data });
				}
			}
			// Runs work the listeners or onResume posted before the next screen is checked.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The activity on top, or null. */
	public Activity screen() {
		return screens.isEmpty() ? null : screens.peek().get();
	}

	/** Presses the top screen's button. */
	public void tap() {
		// Presses the first Button in depth-first order, or nothing if there is none; a screen
		// must be open.
		for (View view : views(screen().getWindow().getDecorView(), new ArrayList<>())) {
			if (view instanceof Button) {
				view.performClick();
				return;
			}
		}
	}

	/**
	 * Texts in depth-first order, parent before children; PaymentTest reads the first three.
	 */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		for (View view : views(root, new ArrayList<>())) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	private static List<View> views(View view, List<View> found) {
		found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	@Override
	public Activity getActivity() {
		return page;
	}

	@Override
	public IFrameView obtainFrameView() {
		return this;
	}

	@Override
	public IApp obtainApp() {
		return this;
	}

	@Override
	public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
		// The event type is ignored, so each listener gets every event step sends.
		listeners.add(listener);
	}

	@Override
	public void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
		listeners.remove(listener);
	}
}

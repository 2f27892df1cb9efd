/*
 * Drives the timeout screens and the about screen as real activities under Robolectric, reading
 * and writing the test application's SCREEN_OFF_TIMEOUT system setting through small helpers. Each
 * test seeds the setting with putTimeout, starts a screen with launch, then works its views, menus
 * or keys. It then checks the stored value with timeout, along with the latest toast text and the
 * next started activity. Toasts and spinner selections go through the main looper, so the tests
 * idle it after each selection before asserting.
 */
package com.zenmero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each screen's jobs, run through the real activities under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Prefix of every success toast; tests append the formatted time or the never-sleep text to
	 * it.
	 */
	private static final String DONE = "恭喜您,您的屏幕超时时间已设置为:";

	/**
	 * Writes straight into the Robolectric settings store so a test starts from a known timeout,
	 * such as 120000 ms.
	 */
	private static void putTimeout(int value) {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, value);
	}

	/**
	 * Throws SettingNotFoundException when nothing was ever written, so callers either seed the
	 * value first or expect the screen to write it.
	 */
	private static int timeout() throws Settings.SettingNotFoundException {
		return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT);
	}

	/**
	 * setup() runs create, start and resume; idling the main looper afterwards lets posted work,
	 * such as the launch toast and the first spinner callback, run before assertions.
	 */
	private static <T extends Activity> T launch(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void assertStarted(Activity from, Class<?> to) {
		// Taking the next started intent consumes it, so two checks on one activity see two
		// separate starts in order.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
	}

	// Picks the options menu item with this title, as the menu that the screen builds holds it.
	private static void pickMenu(Activity activity, String title) {
		// Builds a fresh menu through the screen's own onCreateOptionsMenu, so the titles are the
		// ones it really adds; every item whose title matches is selected.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(item.getTitle().toString()))
				activity.onOptionsItemSelected(item);
		}
	}

	@Test
	public void launchShowsCurrentTimeoutAndPreselectsItWithoutWriting() throws Exception {
		putTimeout(120000);
		SetscreenActivity activity = launch(SetscreenActivity.class);
		// 120000 ms is two minutes, shown as 00时02分00秒, and must preselect the preset at index 3.
		assertEquals("系统当前屏幕超时时间为:00时02分00秒", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
		// The unchanged value proves that preselecting on launch does not write the setting back.
		assertEquals(120000, timeout());
	}

	@Test
	public void presetPickWritesTimeout() throws Exception {
		putTimeout(120000);
		Spinner spinner = launch(SetscreenActivity.class).findViewById(R.id.spinner);
		// Index 0 stores 10000 ms and index 7 stores -1, which the toast shows as the never-sleep
		// text.
		spinner.setSelection(0);
		ShadowLooper.idleMainLooper();
		assertEquals(10000, timeout());
		assertEquals(DONE + "00时00分10秒", ShadowToast.getTextOfLatestToast());
		spinner.setSelection(7);
		ShadowLooper.idleMainLooper();
		assertEquals(-1, timeout());
		assertEquals(DONE + "从不待机", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manualEntryWritesNumberTimesUnit() throws Exception {
		ManualActivity activity = launch(ManualActivity.class);
		EditText input = activity.findViewById(R.id.input);
		// Before any pick the unit is the first one, 时.
		input.setText("1");
		// With the default first unit, input 1 gives 1 × 3600000 = 3600000 ms.
		activity.findViewById(R.id.setupbutton).performClick();
		assertEquals(3600000, timeout());
		((Spinner) activity.findViewById(R.id.manualSpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// After picking the second unit, 1.5 gives 90000 ms, that is 1.5 × 60000, so a decimal
		// input is scaled before storing.
		input.setText("1.5");
		activity.findViewById(R.id.setupbutton).performClick();
		assertEquals(90000, timeout());
		assertEquals(DONE + "00时01分30秒", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manualEntryRejectsEmptyAndMisplacedDotWithoutWriting() throws Exception {
		putTimeout(120000);
		ManualActivity activity = launch(ManualActivity.class);
		EditText input = activity.findViewById(R.id.input);
		// An empty field gets its own prompt; a leading or trailing dot then gets the format
		// error.
		activity.findViewById(R.id.setupbutton).performClick();
		assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
		for (String value : new String[] { ".5", "5." }) {
			// Clearing toasts per value makes each assertion see the toast from this click, not
			// the previous one.
			ShadowToast.reset();
			input.setText(value);
			activity.findViewById(R.id.setupbutton).performClick();
			assertEquals("输入时间格式错误", ShadowToast.getTextOfLatestToast());
		}
		// The seeded 120000 survives all three rejected inputs, so validation happens before any
		// write.
		assertEquals(120000, timeout());
	}

	@Test
	public void navigationSwapsPresetAndManualScreens() {
		SetscreenActivity preset = launch(SetscreenActivity.class);
		// Both buttons and the back key swap screens by starting the other activity and finishing
		// the current one.
		preset.findViewById(R.id.setbutton).performClick();
		assertStarted(preset, ManualActivity.class);
		assertTrue(preset.isFinishing());

		ManualActivity manual = launch(ManualActivity.class);
		manual.findViewById(R.id.cancelbutton).performClick();
		assertStarted(manual, SetscreenActivity.class);
		assertTrue(manual.isFinishing());

		manual = launch(ManualActivity.class);
		// Only ACTION_DOWN is dispatched, so the manual screen must react to the key's down event.
		manual.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarted(manual, SetscreenActivity.class);
		assertTrue(manual.isFinishing());
	}

	@Test
	public void menusOpenAboutAndMoreAppsOnBothScreens() {
		for (Activity activity : new Activity[] { launch(SetscreenActivity.class),
				launch(ManualActivity.class) }) {
			pickMenu(activity, "关于小明");
			assertStarted(activity, AboutActivity.class);
			pickMenu(activity, "更多应用下载");
			// The second item starts a VIEW intent on a fixed address rather than an activity of
			// this app.
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://apps.example/", view.getDataString());
		}
		AboutActivity about = launch(AboutActivity.class);
		// The layout's root is the first child of the content frame; its first three children must
		// show explain1, explain2 and more in that order.
		ViewGroup texts = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		int[] expected = { R.string.explain1, R.string.explain2, R.string.more };
		for (int i = 0; i < expected.length; i++)
			assertEquals(about.getString(expected[i]), ((TextView) texts.getChildAt(i)).getText().toString());
	}

	@Test
	public void radioScreenChecksCurrentTimeoutAndWritesAnother() throws Exception {
		putTimeout(60000);
		CopyOfSetscreenActivity activity = launch(CopyOfSetscreenActivity.class);
		RadioGroup group = activity.findViewById(R.id.radiogroup);
		// 60000 ms checks the one-minute radio button on launch.
		assertEquals(R.id.minute1, group.getCheckedRadioButtonId());
		assertEquals("系统当前屏幕超时时间为:00时01分00秒", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.never).performClick();
		assertEquals(-1, timeout());
		assertEquals(DONE + "从不待机", ShadowToast.getTextOfLatestToast());

		putTimeout(12345);
		group = launch(CopyOfSetscreenActivity.class).findViewById(R.id.radiogroup);
		// 12345 matches no button, so nothing is checked and the group reports -1.
		assertEquals(-1, group.getCheckedRadioButtonId());
	}
}

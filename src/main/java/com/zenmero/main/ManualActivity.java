/*
 * Lets the user type a screen-off timeout as a number with a unit chosen from a spinner of hours,
 * minutes and seconds, and writes the product in milliseconds to the system settings. The spinner
 * listener stores the unit's millisecond factor in select. The set button multiplies the typed
 * number by that factor, calls set(), then re-reads the value through current() so the toast shows
 * what was stored. The cancel button and the back key both finish this screen and open
 * SetscreenActivity, and the options menu opens an about screen or a web page.
 */
package com.zenmero.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ManualActivity extends Activity {
	String msg = null;
	Spinner manualSpinner;
	ArrayAdapter<String> manualAdapter;
	String[] manualArray = { "时", "分", "秒" };
	/**
	 * Millisecond factor for each entry of manualArray at the same index, so position 1 (分) gives
	 * 60000.
	 */
	int[] manualNumberArray = { 3600000, 60000, 1000 };
	EditText input;
	Button button;
	Button cancelbutton;
	int select;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual);

		msg = "恭喜您,您的屏幕超时时间已设置为:";
		manualSpinner = findViewById(R.id.manualSpinner);
		// 将可选内容与ArrayAdapter连接起来
		manualAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, manualArray);
		// 设置下拉列表的风格
		manualAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		manualSpinner.setAdapter(manualAdapter);
		// 添加事件Spinner事件监听
		manualSpinner
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					// The first callback comes from the initial layout with index 0, or after a
					// rotation with the restored index. Every call takes the shown unit.
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						select = manualNumberArray[position];
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		Display display = getWindowManager().getDefaultDisplay();

		input = findViewById(R.id.input);

		button = findViewById(R.id.setupbutton);
		// The two widths sum to the full display width, the set button taking 5 pixels less than
		// half and the cancel button 5 more.
		button.setWidth(display.getWidth() / 2 - 5);

		// 设置按钮width
		cancelbutton = findViewById(R.id.cancelbutton);
		cancelbutton.setWidth(display.getWidth() / 2 + 5);

		// 点击事件
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				// An empty field gets a prompt instead; a value beginning or ending with a dot,
				// such as .5 or 5., is refused before parsing.
				if (input.getText().length() >= 1) {
					String value = input.getText().toString();

					// 按照时间格式进行校验
					if (".".equals(value.substring(0, 1))
							|| ".".equals(value.substring(value.length() - 1,
									value.length())))
						DisplayToast("输入时间格式错误");
					else {
						double a = Double.parseDouble(input.getText()
								.toString());
						// Example: 1.5 with unit 分 gives 60000 * 1.5 = 90000 ms, shown after the
						// write as 00时01分30秒; any fraction of a millisecond is dropped by the
						// cast.
						int number = (int) (select * a);
						// 调用写入方法
						set(number);
						DisplayToast(msg + convert(current()));
					}
				} else {
					DisplayToast("请输入时间");
				}
			}
		});

		cancelbutton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent intent = new Intent();
				intent.setClass(ManualActivity.this, SetscreenActivity.class);
				startActivity(intent);
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back is handled here, returning true so the default back
		// handling does not also run; repeats fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			Intent intent = new Intent();
			intent.setClass(ManualActivity.this, SetscreenActivity.class);
			startActivity(intent);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "关于小明");
		menu.add(0, 2, 2, "更多应用下载");

		return super.onCreateOptionsMenu(menu);

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 1 opens the about screen and id 2 opens a web page; these are the ids assigned
		// in onCreateOptionsMenu.
		if (item.getItemId() == 1) {
			Intent intent = new Intent();
			intent.setClass(ManualActivity.this, AboutActivity.class);
			startActivity(intent);
		}
		if (item.getItemId() == 2) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://apps.example/"));
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	// 转换时间格式输出
	private String convert(int time) {
		String value = null;
		if (time != -1) {
			time = time / 1000;
			int m = time / 60; // 分钟
			int h = m / 60; // 小时
			int s = time % 60; // 秒
			m %= 60;
			value = String.format("%02d时%02d分%02d秒", h, m, s);
		} else {
			value = "从不待机";
		}
		return value;
	}

	// 读取当前系统屏幕超时时间
	private int current() {
		int setTime = 0;
		try {
			setTime = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return setTime;
	}

	// 写入到数据库系统设置栏目
	private void set(int number) {
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, number);

	}

	private void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 340);
		toast.show();
	}

}

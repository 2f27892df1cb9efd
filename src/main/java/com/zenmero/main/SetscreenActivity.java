/*
 * Offers preset screen-off timeouts in a spinner and writes the chosen one to the system settings,
 * with a button that switches to ManualActivity for custom values. onCreate toasts the current
 * timeout, preselects the spinner entry whose value in timeArray equals it, and then installs a
 * listener that calls set() with the value at the chosen position. The init flag makes the
 * listener ignore its first callback, so opening the screen does not rewrite the setting.
 * convert() formats the value re-read after each write for the toast.
 */
package com.zenmero.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

	public class SetscreenActivity extends Activity {
		Button button;
		Spinner spinner;
		ArrayAdapter<String> adapter;
		String msg = null;
		String[] array = { "10秒", "30秒", "1分钟", "2分钟", "5分钟", "10分钟", "30分钟", "从不待机" };
		/**
		 * Milliseconds for each label in array at the same index; -1 goes with the never entry.
		 */
		int timeArray[] = { 10000, 30000, 60000, 120000, 300000, 600000,
				1800000, -1 };
		int init = 0;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);

			// 获取提示内容
			msg = "恭喜您,您的屏幕超时时间已设置为:";

			// 启动后显示当前屏幕超时信息
			DisplayToast("系统当前屏幕超时时间为:" + convert(current()));

			// 设置按钮监听,打开手动设置界面
			button = findViewById(R.id.setbutton);
			// 点击事件
			button.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// finish() closes this screen as ManualActivity opens; ManualActivity starts a
					// fresh SetscreenActivity on cancel or back, which reads the setting anew.
					finish();
					Intent intent = new Intent();
					intent.setClass(SetscreenActivity.this,
							ManualActivity.class);
					startActivity(intent);
				}
			});

			// 添加下拉列表
			spinner = findViewById(R.id.spinner);
			// 将可选内容与ArrayAdapter连接起来
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, array);
			// 设置下拉列表的风格
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// 将adapter 添加到spinner中
			spinner.setAdapter(adapter);

			// 下拉默认选中
			for (int i = 0; i < timeArray.length; i++) {
				// If the stored value matches no preset, the selection stays at index 0 and the
				// first label is shown even though nothing was written.
				if (timeArray[i] == current())
					spinner.setSelection(i);
			}

			// 添加事件Spinner事件监听
			spinner
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// A new instance, such as one started from ManualActivity, begins with
							// init at 0, so its first callback is skipped again.
							if (init == 1) {
								set(timeArray[position]);
								DisplayToast(msg + convert(current()));
							}
							init = 1;
						}

						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

		}

		// 转换时间格式输出
		private String convert(int time) {
			String value = null;
			if (time != -1) {
				// Example: 600000 ms gives 600 s, so m is 10, h is 0 and s is 0, formatted as
				// 00时10分00秒.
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
			toast.setGravity(Gravity.BOTTOM, 0, 380);
			toast.show();
		}

		public boolean onCreateOptionsMenu(Menu menu) {
			menu.add(0, 1, 1, "关于小明");
			menu.add(0, 2, 2, "更多应用下载");

			return super.onCreateOptionsMenu(menu);

		}

		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == 1) {
				Intent intent = new Intent();
				intent.setClass(SetscreenActivity.this, AboutActivity.class);
				startActivity(intent);
			}
			if (item.getItemId() == 2) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://apps.example/"));
				startActivity(intent);
			}
			return super.onOptionsItemSelected(item);
		}

	}

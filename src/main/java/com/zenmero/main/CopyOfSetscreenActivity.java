/*
 * Shows the system screen-off timeout as a group of radio buttons, one per fixed duration plus a
 * never option, and writes the chosen value to the system settings. onCreate reads the current
 * value through current(), toasts it via convert(), checks the matching button with check(), and
 * only then installs the change listener, so the initial check writes nothing. Each later choice
 * calls set() with its millisecond value and then re-reads the setting, so the toast shows what
 * the system actually stored.
 */
package com.zenmero.main;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class CopyOfSetscreenActivity extends Activity {
	RadioButton second10, second30, minute1, minute2, minute5, minute10 ,minute30,never;
	RadioGroup radiogroup;
	// 提示框
	String msg = null;
	int setTime = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainbak);

		// 初始化工作
		radiogroup = findViewById(R.id.radiogroup);
		second10 = findViewById(R.id.second10);
		second30 = findViewById(R.id.second30);
		minute1 = findViewById(R.id.minute1);
		minute2 = findViewById(R.id.minute2);
		minute5 = findViewById(R.id.minute5);
		minute10 = findViewById(R.id.minute10);
		minute30 = findViewById(R.id.minute30);
		never = findViewById(R.id.never);
		msg = "恭喜您,您的屏幕超时时间已设置为:";

		
		// 启动后显示当前屏幕超时信息
		DisplayToast("系统当前屏幕超时时间为:"+ convert(current()));
		
		// 调用check方法选中当前超时时间对应的选项
		check(current());

		// Each branch maps one button to its timeout in milliseconds, for example minute2 to
		// 120000, while never maps to -1.
		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId==second10.getId()){
							set(10000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==second30.getId()){
							set(30000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==minute1.getId()){
							set(60000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==minute2.getId()){
							set(120000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==minute5.getId()){
							set(300000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==minute10.getId()){
							set(600000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==minute30.getId()){
							set(1800000);DisplayToast(msg+convert(current()));
						}
						if (checkedId==never.getId()){
							set(-1);DisplayToast(msg+convert(current()));
						}
					}

				});
	}


	// 按当前屏幕超时时间选中对应的单选按钮,-1表示从不待机
	private void check(int current) {
		// If the stored value matches none of the presets, for example 15000, no button is
		// checked.
		if (current == 10000){
			second10.setChecked(true);
		}
		if (current == 30000){
			second30.setChecked(true);
		}
		if (current == 60000){
			minute1.setChecked(true);
		}
		if (current == 120000){
			minute2.setChecked(true);
		}
		if (current == 300000){
			minute5.setChecked(true);
		}
		if (current == 600000){
			minute10.setChecked(true);
		}
		if (current == 1800000){
			minute30.setChecked(true);
		}
		if (current == -1){

			never.setChecked(true);
		}
	}
	
	// 转换时间格式输出
	private String convert (int time){
		String value = null;
		// Example: 1800000 ms becomes 1800 s, so m is 30, h is 0 and s is 0, giving 00时30分00秒;
		// hours are not wrapped at a day, so 90061000 gives 25时01分01秒.
		if (time!=-1){
		time= time / 1000;
		int m = time / 60; // 分钟
		int h = m / 60; // 小时
		int s = time % 60; // 秒
		m %= 60;
		value = String.format("%02d时%02d分%02d秒", h, m, s);
		}
		else{
			value = "从不待机";
		}
		return value;
	}
	
	// 读取当前系统屏幕超时时间
	private int current() {
		// Stays 0 if the setting does not exist, which convert() shows as 00时00分00秒.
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
		Toast toast = Toast.makeText(this,str,Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}
	
}

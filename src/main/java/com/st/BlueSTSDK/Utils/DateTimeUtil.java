/*
 * Converts dates between forms: a one-based year, month and day into a Sunday-zero weekday, a
 * two-digit-year digit string into a Calendar, and a Calendar into "yyyy-MM-dd HH:mm:ss" text.
 */
package com.st.BlueSTSDK.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
/**
	 * getWeek函数用来判断星期几
	 * @param year 函数变量
	 * @param month 函数变量
	 * @param day 函数变量
	 * @return 
	 */
public static int getWeek(int year, int month, int day){
		Calendar c=Calendar.getInstance ();
		c.setTime (new Date (year - 1900, month - 1, day));
		// DAY_OF_WEEK counts Sunday as 1, so subtracting one gives Sunday 0 through Saturday 6.
		return c.get (Calendar.DAY_OF_WEEK) - 1;
	}
public static Calendar getDateTimeFromString(String dateTimeStr){
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
	Date date;
	try {
		//预防时间不准，起始年份
		String startYear=dateTimeStr.substring(0, 6).equals("000000")?"20"+"00"+"0201":"20"+dateTimeStr.substring(0, 6);
		String data=startYear+dateTimeStr.substring(6, dateTimeStr.length()); 
		date = format.parse(data);		
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;		
	} catch (ParseException e) {
		e.printStackTrace();
	}

	// Reached only when parsing fails.
	return null;
}
public static String getStringFromCalendar(Calendar calendar){
	// MONTH is zero-based in Calendar, so one is added for printing.
	String str = String.format("%04d-%02d-%02d %02d:%02d:%02d",calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH),
			calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),calendar.get(Calendar.SECOND));
	return str;
}
}

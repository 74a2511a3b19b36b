package zenratra.com.gimastermind.util;

import java.util.Calendar;

public class DateUtil {

	/** Today's date as an int yyyymmdd. */
	public int GetDateISO() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

}

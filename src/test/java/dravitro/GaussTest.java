/*
 * Checks Gauss against the KosherJava Hebrew calendar for years 5600 to 5900: the date and weekday
 * of 15 Nissan, and for 5661 to 5859 that the false flag gives a date 13 lower.
 */
package dravitro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

class GaussTest {

    @Test
    void passoverMatchesTheHebrewCalendar() {
        for (int year = 5600; year <= 5900; year++) {
            JewishCalendar passover = new JewishCalendar(year, JewishCalendar.NISSAN, 15);
            // date counts from the start of March. getGregorianMonth is zero-based, so 2 is March
            // and adds nothing, while April adds 31; 20 April gives 51.
            int march = passover.getGregorianMonth() == 2 ? 0 : 31;
            Gauss gregorian = new Gauss(year, true);
            assertEquals(march + passover.getGregorianDayOfMonth(), gregorian.date, "year " + year);
            // JewishCalendar counts Sunday as 1 and Saturday as 7, Gauss Saturday as 0
            assertEquals(passover.getDayOfWeek() % 7, gregorian.day, "year " + year);
            // The 13-day gap is asserted only within this range of years.
            if (year >= 5661 && year <= 5859) {
                assertEquals(gregorian.date - 13, new Gauss(year, false).date, "year " + year);
            }
        }
    }
}

package dravitro;

/**
 * Gauss's formula for the Passover date of a Hebrew year:
 * day is the weekday, date the day of March.
 */
public class Gauss {

	private static final double K = 1.5542417966211826;
	private static final double L = 0.0031777940220922675;
	private static final double T = 33.583333333333336;
	private static final double m0 = 32.04409316114361;
	private static final double m1 = 0.8977237654320988;
	private static final double m2 = 0.6328703703703703;

	public int day;
	public int date;

	public Gauss(int year, boolean gregorian) {
		int a = (12 * year + 17) % 19;
		int b = year % 4;
		double m = m0 + K * a + (double) b / 4 - L * year;
		// Casting truncates toward zero, so for negative m the value is stepped down first to get
		// the floor. For m = -2.3, M is -3 and the fraction left in m is 0.7.
		if (m < 0) {
		    m--;
		}
		int M = (int) m;
		if (m < 0) {
		    m++;
		}
		m -= M;
		int c = (3 * year + 5 * b + M + 5) % 7;
		switch (c) {
		case 0:
		    if ((a > 11) && !(m < m1)) {
		        c = 1;
		        M++;
		    }
		    break;
		case 2:
		    c = 3;
		    M++;
		    break;
		case 1:
		    if ((a > 6) && !(m < m2)) {
		        c = 3;
		        M += 2;
		    }
		    break;
		case 4:
		    c = 5;
		    M++;
		    break;
		case 6:
		    c = 0;
		    M++;
		    break;
		}
		day = c;
		// gregorian shifts the date from the Julian to the Gregorian calendar
		if (gregorian) {
		    // For year 5784, the added amount is 2024/100 - 2024/400 - 2 = 20 - 5 - 2 = 13 days.
		    date = M + (year - 3760) / 100 - (year - 3760) / 400 - 2;
		}
		else {
		    date = M;
		}
	}
}

package app.util;

public class TemperatureConverter {
    /**
     * Converts to its Fahrenheit representation
     * @param degreesCel Celsius degrees
     * @return rounded Fahrenheit degrees
     */
    public static Double toFahrenheit(double degreesCel) {
        // 1.8f is a float, so the product carries float error before rounding to one decimal, e.g.
        // 21.5 gives 70.7.
        return AppUtils.roundHalfEven((degreesCel * 1.8f) + 32,1);
    }

    /**
     * Converts to its Fahrenheit representation using Math.round
     * @param degreesCel Celsius degrees
     * @return rounded Fahrenheit degrees
     */
    public static Integer toFahrenheit(int degreesCel) {
        // 9 / 5f is float division, so 21 gives 69.8 which rounds to 70.
        return Math.round((degreesCel * 9 / 5f) + 32);
    }
    /**
     * Converts to its Celsius representation using Math.round when value
     * is full degrees but keeps the fraction when it is fractional
     * @param degreesFar Fahrenheit degrees
     * @param roundToFull when false the result is always rounded to a full degree;
     *                    when true fractional values keep their fraction
     * @return rounded Celsius degrees
     */
    public static Double toCelsius(double degreesFar, boolean roundToFull) {
        double celsius;
        // Only values with a fraction skip whole-degree rounding, e.g. 70.5 gives about 21.4,
        // while 70.0 gives 21.
        if (roundToFull && (degreesFar - Math.round(degreesFar)) != 0) {
            celsius = (degreesFar - 32) / 1.8f;
        }else {
            celsius = Math.round((degreesFar - 32) / 1.8f);
        }
        return AppUtils.roundHalfEven(celsius,1);
    }

    public static Integer toCelsius(int degreesFar) {
        // Rounds to nearest degree, e.g. 70 gives 21.1 which rounds to 21.
        return Math.round((degreesFar - 32) * 5 / 9f);
    }

    /**
     * Unrounded conversion.
     */
    public static double toCelsius(double degreesFar) {
        return (degreesFar - 32) * 5 / 9f;
    }
}

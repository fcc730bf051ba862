/*
 * Turns numbers into display text: chip values as a leading group with three zero-padded digits
 * after a period, and a count of seconds as hours, minutes and seconds, each followed by a
 * resource text.
 */
package sk.minotra.poker;

public class Pom {

    /**
     * Values below 1000, negatives included, print as they are; 1000 to 999999 split into
     * thousands and units, for example 12345 gives "12.345" and 5007 gives "5.007". Larger values
     * keep only the leading group and the next three digits and add a letter.
     */
    public static String getFormatedValue(int value) {
        String s;
        if (value >= 1000000000) {
            int mld = value / 1000000000;
            if (mld >= 1000) {
                s = "999.999M";
            } else {
                String pomMiln = "";
                int miln = (value - (mld * 1000000000)) / 1000000;
                // Zero-pads the group to three digits, so 7 becomes "007" and 45 becomes "045".
                if (miln >= 100) {
                    pomMiln = "" + miln;
                } else if (miln >= 10) {
                    pomMiln = "0" + miln;
                } else {
                    pomMiln = "00" + miln;
                }
                s = new StringBuilder().append(mld).toString() + "." + pomMiln + "M";
            }
        } else if (value >= 1000000) {
            int mil = value / 1000000;
            int tis = (value - mil * 1000000) / 1000;
            String pomTis = "";
            if (tis >= 100) {
                pomTis = "" + tis;
            } else if (tis >= 10) {
                pomTis = "0" + tis;
            } else {
                pomTis = "00" + tis;
            }
            s = new StringBuilder().append(mil).toString() + "." + pomTis + "K";
        } else if (value >= 1000) {
            int tis = value / 1000;
            int jedn = value - tis * 1000;
            String pomJedn = "";
            if (jedn >= 100) {
                pomJedn = "" + jedn;
            } else if (jedn >= 10) {
                pomJedn = "0" + jedn;
            } else {
                pomJedn = "00" + jedn;
            }
            s = new StringBuilder().append(tis).toString() + "." + pomJedn;
        } else {
            s = new StringBuilder().append(value).toString();
        }
        return s;
    }

        /**
         * Hours are not capped; minutes and seconds are padded to two digits. Example: 3725 gives
         * 1 hour, "02" minutes and "05" seconds, each followed by resource texts 30, 31 and 32.
         */
        public static String getFormatedTime(int time) {
            int hours = time / 3600;
            int minutes = time / 60 % 60;
            int seconds = time % 60;
            return new StringBuilder().append(hours).append(" ").append(Resources.resTexts[0].getHashedString(30)).append(" ").append(minutes < 10 ? "0" : "").append(minutes).append(" ").append(Resources.resTexts[0].getHashedString(31)).append(" ").append(seconds < 10 ? "0" : "").append(seconds).append(" ").append(Resources.resTexts[0].getHashedString(32)).toString();
        }
}

// Stand-in for ML Kit DownloadConditions (x5.b_2), built with the nested builder a_2. The
// translation stand-in downloads nothing, so no condition is kept.
package x5;

public class b_2 {

    public static class a_2 {
        /**
         * Requires Wi-Fi for the download.
         */
        public a_2 b() {
            return this;
        }

        /**
         * Builds the conditions.
         */
        public b_2 a() {
            return new b_2();
        }
    }
}

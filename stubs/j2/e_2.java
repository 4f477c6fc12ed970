// Stand-in for the Mobile Ads AdRequest (j2.e_2): carries nothing, built with the nested a_2.
package j2;

public class e_2 {

    protected e_2() {
    }

    public static class a_2 {

        /**
         * Builds the request.
         */
        public e_2 c() {
            return new e_2();
        }
    }
}

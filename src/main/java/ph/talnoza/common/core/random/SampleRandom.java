/*
 * Prints 26 numbered lines, 0 to 25, each a random five-letter string from one RandomUtil.
 */
package ph.talnoza.common.core.random;

public class SampleRandom {
    public static void main(String[] args) {
        RandomUtil util = new RandomUtil();

        for (int i = 0; i < 26; i++) {
            System.out.println(i + ") " + util.getRandomString(5));
        }
    }
}
